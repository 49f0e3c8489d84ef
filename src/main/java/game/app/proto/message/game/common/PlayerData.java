package game.app.proto.message.game.common;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

/**
 * A player at a Ba cay table. The balance falls back to the second balance field when not
 * sent; a Facebook id, when present, wins over the avatar URL.
 * Fields: userId = 1, name = 2, seat = 3, balance = 4, fallbackBalance = 5, facebookId = 6, avatarUrl = 7, title = 8, status = 9, role = 10.
 */
public final class PlayerData implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerData SCHEMA = new PlayerData();

    private Integer userId;
    private String name;
    private Integer seat;
    private Long balance;
    private Long fallbackBalance;
    private String facebookId;
    private String avatarUrl;
    private String title;
    private Integer status;
    private String role;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (PlayerData) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (PlayerData) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((PlayerData) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * The schema, under the name BacayMessageParser calls (message.getFieldId()); static, so
     * nested messages reach it without an instance.
     */
    public static v<PlayerData> getFieldId() {
        return PlayerData.SCHEMA;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSeat() {
        return this.seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public Long getBalance() {
        return this.balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public Long getFallbackBalance() {
        return this.fallbackBalance;
    }

    public void setFallbackBalance(Long fallbackBalance) {
        this.fallbackBalance = fallbackBalance;
    }

    public String getFacebookId() {
        return this.facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRole() {
        return this.role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PlayerData that = (PlayerData) o;
        return Objects.equals(this.userId, that.userId) &&
                Objects.equals(this.name, that.name) &&
                Objects.equals(this.seat, that.seat) &&
                Objects.equals(this.balance, that.balance) &&
                Objects.equals(this.fallbackBalance, that.fallbackBalance) &&
                Objects.equals(this.facebookId, that.facebookId) &&
                Objects.equals(this.avatarUrl, that.avatarUrl) &&
                Objects.equals(this.title, that.title) &&
                Objects.equals(this.status, that.status) &&
                Objects.equals(this.role, that.role);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, name, seat, balance, fallbackBalance, facebookId, avatarUrl, title, status, role);
    }

    @Override
    public String toString() {
        return "PlayerData{" +
                "userId=" + userId +
                ", name=" + name +
                ", seat=" + seat +
                ", balance=" + balance +
                ", fallbackBalance=" + fallbackBalance +
                ", facebookId=" + facebookId +
                ", avatarUrl=" + avatarUrl +
                ", title=" + title +
                ", status=" + status +
                ", role=" + role +
                '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public PlayerData newInstance() {
        return new PlayerData();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(PlayerData message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value.
     */
    public void mergeFrom(m input, PlayerData message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.userId = input.f();
                    break;
                case 2:
                    message.name = input.k();
                    break;
                case 3:
                    message.seat = input.f();
                    break;
                case 4:
                    message.balance = input.g_();
                    break;
                case 5:
                    message.fallbackBalance = input.g_();
                    break;
                case 6:
                    message.facebookId = input.k();
                    break;
                case 7:
                    message.avatarUrl = input.k();
                    break;
                case 8:
                    message.title = input.k();
                    break;
                case 9:
                    message.status = input.f();
                    break;
                case 10:
                    message.role = input.k();
                    break;
                // Unknown tags go back to the input, so added fields do not break parsing.
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, PlayerData message) throws IOException {
        if (message.userId != null) {
            output.a(1, message.userId, false);
        }
        if (message.name != null) {
            output.a(2, message.name, false);
        }
        if (message.seat != null) {
            output.a(3, message.seat, false);
        }
        if (message.balance != null) {
            output.a(4, message.balance, false);
        }
        if (message.fallbackBalance != null) {
            output.a(5, message.fallbackBalance, false);
        }
        if (message.facebookId != null) {
            output.a(6, message.facebookId, false);
        }
        if (message.avatarUrl != null) {
            output.a(7, message.avatarUrl, false);
        }
        if (message.title != null) {
            output.a(8, message.title, false);
        }
        if (message.status != null) {
            output.a(9, message.status, false);
        }
        if (message.role != null) {
            output.a(10, message.role, false);
        }
    }
}
