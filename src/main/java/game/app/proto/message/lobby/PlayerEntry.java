package game.app.proto.message.lobby;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for one lobby player, with the fields id = 1, name = 2, avatar = 3,
 * facebookId = 4, gold = 5, coin = 6, status = 7.
 */
public final class PlayerEntry implements v<PlayerEntry> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerEntry SCHEMA = new PlayerEntry();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer id;
    private String name;
    private String avatar;
    private Long facebookId;
    /**
     * gold and coin are Longs read with g_(), like facebookId. id and status are Integers read
     * with f().
     */
    private Long gold;
    private Long coin;
    private Integer status;

    /**
     * Static, and used by PlayerListCodec for both the regular and the priority list.
     */
    public static v<PlayerEntry> schema() {
        return PlayerEntry.SCHEMA;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public Long getFacebookId() {
        return this.facebookId;
    }

    public Long getGold() {
        return this.gold;
    }

    public Long getCoin() {
        return this.coin;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGold(Long gold) {
        this.gold = gold;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, PlayerEntry message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.id = input.f();
                    break;
                case 2:
                    message.name = input.k();
                    break;
                case 3:
                    message.avatar = input.k();
                    break;
                case 4:
                    message.facebookId = input.g_();
                    break;
                case 5:
                    // The last gold value on the wire wins.
                    message.gold = input.g_();
                    break;
                case 6:
                    message.coin = input.g_();
                    break;
                case 7:
                    message.status = input.f();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * writeTo: fields in number order, each only when set.
     */
    @Override
    public void a(p output, PlayerEntry message) throws IOException {
        // Fields go out in number order, and only the ones set.
        if (message.id != null) {
            output.a(1, message.id, false);
        }
        if (message.name != null) {
            output.a(2, message.name, false);
        }
        if (message.avatar != null) {
            output.a(3, message.avatar, false);
        }
        if (message.facebookId != null) {
            output.a(4, message.facebookId, false);
        }
        if (message.gold != null) {
            output.a(5, message.gold, false);
        }
        if (message.coin != null) {
            output.a(6, message.coin, false);
        }
        if (message.status != null) {
            output.a(7, message.status, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(PlayerEntry message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public PlayerEntry e() {
        // A blank entry with all fields null until read.
        return new PlayerEntry();
    }
}
