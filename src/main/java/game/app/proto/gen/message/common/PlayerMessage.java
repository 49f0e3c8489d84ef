/*
 * Holds one table player's sixteen optional fields and converts them to and from a numbered field
 * stream. The class also serves as its own schema: the untyped a(...) and e() callbacks cast and
 * forward to mergeFrom, writeTo, isInitialized and newInstance, and getSchema hands the shared
 * SCHEMA to list readers and writers such as RestartMessage. mergeFrom and writeTo must use the
 * same number for each field, so renumbering a field means changing both its switch case and its
 * write call. Java serialization goes through readExternal and writeExternal, which reuse these
 * same read and write methods.
 */
package game.app.proto.gen.message.common;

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
 * A player at a Phom, Ba cay, Sam or Tien len table. Money falls back to chips when not sent; a Facebook id,
 * when present, wins over the avatar.
 * Fields: name = 1, seat = 2, money = 3, chips = 4, facebookId = 5, avatar = 6, uid = 7, accountId = 8, status = 9, level = 10, title = 11, role = 12, ready = 13, location = 14, rank = 15, experience = 16 (odd/even).
 */
public final class PlayerMessage implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerMessage SCHEMA = new PlayerMessage();

    /**
     * Every field is boxed so that null can mean "not sent": mergeFrom leaves a field null when
     * its number never appears, and writeTo skips null fields.
     */
    private String name;
    private Integer seat;
    /**
     * money, chips and experience are Long and are read with g_(), while the Integer fields are
     * read with f(), so only these three can hold values beyond int range.
     */
    private Long money;
    private Long chips;
    private String facebookId;
    private String avatar;
    private String uid;
    private Integer accountId;
    private Integer status;
    private Integer level;
    private String title;
    private String role;
    /**
     * ready has three states: null when not sent, otherwise true or false.
     */
    private Boolean ready;
    private String location;
    private Integer rank;
    private Long experience;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException if this schema is handed a message of another type.
        mergeFrom(input, (PlayerMessage) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (PlayerMessage) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((PlayerMessage) message);
    }

    @Override
    public Object e() {
        // Returns a fresh empty PlayerMessage rather than SCHEMA, so a reader never fills the
        // shared instance.
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; PhomResponseParser calls it as
     * msg.getSchema().
     */
    public static v<PlayerMessage> getSchema() {
        // Every caller gets the same SCHEMA object, so setting fields on it would change the
        // instance all readers and writers share.
        return PlayerMessage.SCHEMA;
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

    public Long getMoney() {
        return this.money;
    }

    public void setMoney(Long money) {
        this.money = money;
    }

    public Long getChips() {
        return this.chips;
    }

    public void setChips(Long chips) {
        this.chips = chips;
    }

    public String getFacebookId() {
        return this.facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Integer getAccountId() {
        return this.accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLevel() {
        return this.level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRole() {
        return this.role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Boolean getReady() {
        return this.ready;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getRank() {
        return this.rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Long getExperience() {
        return this.experience;
    }

    public void setExperience(Long experience) {
        this.experience = experience;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PlayerMessage that = (PlayerMessage) o;
        // Compares all sixteen fields with Objects.equals, so two unset (null) fields count as
        // equal and null never equals a set value; a new field must be added here, in hashCode and
        // in toString.
        return Objects.equals(this.name, that.name) &&
                Objects.equals(this.seat, that.seat) &&
                Objects.equals(this.money, that.money) &&
                Objects.equals(this.chips, that.chips) &&
                Objects.equals(this.facebookId, that.facebookId) &&
                Objects.equals(this.avatar, that.avatar) &&
                Objects.equals(this.uid, that.uid) &&
                Objects.equals(this.accountId, that.accountId) &&
                Objects.equals(this.status, that.status) &&
                Objects.equals(this.level, that.level) &&
                Objects.equals(this.title, that.title) &&
                Objects.equals(this.role, that.role) &&
                Objects.equals(this.ready, that.ready) &&
                Objects.equals(this.location, that.location) &&
                Objects.equals(this.rank, that.rank) &&
                Objects.equals(this.experience, that.experience);
    }

    @Override
    public int hashCode() {
        // Uses the same sixteen fields as equals, so equal messages get equal hashes.
        return Objects.hash(name, seat, money, chips, facebookId, avatar, uid, accountId, status, level, title, role, ready, location, rank, experience);
    }

    @Override
    public String toString() {
        // Unset fields print as null; for example, a player with only name "p1" and seat 2 set
        // prints name=p1, seat=2 and null for the other fourteen.
        return "PlayerMessage{" +
                "name=" + name +
                ", seat=" + seat +
                ", money=" + money +
                ", chips=" + chips +
                ", facebookId=" + facebookId +
                ", avatar=" + avatar +
                ", uid=" + uid +
                ", accountId=" + accountId +
                ", status=" + status +
                ", level=" + level +
                ", title=" + title +
                ", role=" + role +
                ", ready=" + ready +
                ", location=" + location +
                ", rank=" + rank +
                ", experience=" + experience +
                '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // The instance passes itself as both the message and the schema, so Java deserialization
        // goes through the same mergeFrom as network input.
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public PlayerMessage newInstance() {
        return new PlayerMessage();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(PlayerMessage message) {
        // Always returns true, so even a message with no fields set passes this check.
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value.
     */
    public void mergeFrom(m input, PlayerMessage message) throws IOException {
        // input.a(this) gives the next field number; apart from case 0, the only way out of the
        // loop is an IOException thrown by a read.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Each case stores straight into the given message, so merging into an already
                    // filled PlayerMessage keeps every field the input does not carry.
                    message.name = input.k();
                    break;
                case 2:
                    message.seat = input.f();
                    break;
                case 3:
                    // Read as Long with g_(), which matches the Long value that writeTo passes for
                    // field 3; field 4 and field 16 follow the same pattern.
                    message.money = input.g_();
                    break;
                case 4:
                    message.chips = input.g_();
                    break;
                case 5:
                    message.facebookId = input.k();
                    break;
                case 6:
                    message.avatar = input.k();
                    break;
                case 7:
                    message.uid = input.k();
                    break;
                case 8:
                    message.accountId = input.f();
                    break;
                case 9:
                    message.status = input.f();
                    break;
                case 10:
                    message.level = input.f();
                    break;
                case 11:
                    message.title = input.k();
                    break;
                case 12:
                    message.role = input.k();
                    break;
                case 13:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.ready = input.f() != 0;
                    break;
                case 14:
                    message.location = input.k();
                    break;
                case 15:
                    message.rank = input.f();
                    break;
                case 16:
                    message.experience = input.g_();
                    break;
                default:
                    // Any number outside 1 to 16 is passed to input.a(number, this), and the loop
                    // then reads the next number, so fields this class does not know do not end
                    // the message.
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, PlayerMessage message) throws IOException {
        // Each field is written only after a null check, so writeTo writes nothing at all for an
        // empty PlayerMessage.
        if (message.name != null) {
            output.a(1, message.name, false);
        }
        if (message.seat != null) {
            output.a(2, message.seat, false);
        }
        if (message.money != null) {
            output.a(3, message.money, false);
        }
        if (message.chips != null) {
            output.a(4, message.chips, false);
        }
        if (message.facebookId != null) {
            output.a(5, message.facebookId, false);
        }
        if (message.avatar != null) {
            output.a(6, message.avatar, false);
        }
        if (message.uid != null) {
            output.a(7, message.uid, false);
        }
        if (message.accountId != null) {
            output.a(8, message.accountId, false);
        }
        if (message.status != null) {
            output.a(9, message.status, false);
        }
        if (message.level != null) {
            output.a(10, message.level, false);
        }
        if (message.title != null) {
            output.a(11, message.title, false);
        }
        if (message.role != null) {
            output.a(12, message.role, false);
        }
        if (message.ready != null) {
            // ready is written as the int 1 or 0, which case 13 reads back through f() != 0; a
            // stored false is still sent as 0 because only null is skipped, and any nonzero value
            // read, for example 5, becomes true.
            output.a(13, message.ready ? 1 : 0, false);
        }
        if (message.location != null) {
            output.a(14, message.location, false);
        }
        if (message.rank != null) {
            output.a(15, message.rank, false);
        }
        if (message.experience != null) {
            output.a(16, message.experience, false);
        }
    }
}
