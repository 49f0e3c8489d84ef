/*
 * Holds one player's table data in ten nullable fields, and the same class also reads and writes
 * that data. The read method takes field numbers from the input until it gets 0 and stores each
 * known field into the target message. The write method emits each non-null field under its
 * number. NewPlayerCodec nests this message under its field 1 through the static schema.
 */
package game.app.proto.message.player.event;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for a player at a table, with the fields userId = 1, name = 2, gold = 3,
 * coin = 4, avatar = 5, facebookId = 6, regionId = 7, seatIndex = 8, vipLevel = 9, status = 10.
 */
public final class PlayerInfoData implements v<PlayerInfoData> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerInfoData SCHEMA = new PlayerInfoData();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer userId;
    private String name;
    private Long gold;
    private Long coin;
    private String avatar;
    private Long facebookId;
    private String regionId;
    private Integer seatIndex;
    private Integer vipLevel;
    private Integer status;

    /**
     * Static, so other codecs can fetch the shared SCHEMA without an instance; that object is
     * shared, so no data should be set on it.
     */
    public static v<PlayerInfoData> schema() {
        return PlayerInfoData.SCHEMA;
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

    public Long getGold() {
        return this.gold;
    }

    public void setGold(Long gold) {
        this.gold = gold;
    }

    public Long getCoin() {
        return this.coin;
    }

    public void setCoin(Long coin) {
        this.coin = coin;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * facebookId, regionId, vipLevel and status have getters but no setters, so within this class
     * only the read method fills them.
     */
    public Long getFacebookId() {
        return this.facebookId;
    }

    public String getRegionId() {
        return this.regionId;
    }

    public Integer getSeatIndex() {
        return this.seatIndex;
    }

    public void setSeatIndex(Integer seatIndex) {
        this.seatIndex = seatIndex;
    }

    public Integer getVipLevel() {
        return this.vipLevel;
    }

    public Integer getStatus() {
        return this.status;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, PlayerInfoData message) throws IOException {
        // The first number is read before the loop, so input whose first number is 0 merges
        // nothing and leaves every field as it was.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                // Each case's read call follows the field's Java type: Integer fields share one
                // call, Long fields another and String fields a third, so changing a field's type
                // means changing its case too. For example, if field 3 arrives as 5 and then as 9,
                // gold ends as 9.
                case 1:
                    message.userId = input.f();
                    break;
                case 2:
                    message.name = input.k();
                    break;
                case 3:
                    message.gold = input.g_();
                    break;
                case 4:
                    message.coin = input.g_();
                    break;
                case 5:
                    message.avatar = input.k();
                    break;
                case 6:
                    message.facebookId = input.g_();
                    break;
                case 7:
                    message.regionId = input.k();
                    break;
                case 8:
                    message.seatIndex = input.f();
                    break;
                case 9:
                    message.vipLevel = input.f();
                    break;
                case 10:
                    message.status = input.f();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
            // Reading the next number at the end of each pass is what lets the loop end; without
            // it the same case would run again and again.
            number = input.a(this);
        }
    }

    /**
     * writeTo: fields in number order, each only when set.
     */
    @Override
    public void a(p output, PlayerInfoData message) throws IOException {
        // A null field produces no output, so whoever reads these bytes leaves that field null,
        // not zero.
        if (message.userId != null) {
            output.a(1, message.userId, false);
        }
        if (message.name != null) {
            output.a(2, message.name, false);
        }
        if (message.gold != null) {
            output.a(3, message.gold, false);
        }
        if (message.coin != null) {
            output.a(4, message.coin, false);
        }
        if (message.avatar != null) {
            output.a(5, message.avatar, false);
        }
        if (message.facebookId != null) {
            output.a(6, message.facebookId, false);
        }
        if (message.regionId != null) {
            output.a(7, message.regionId, false);
        }
        if (message.seatIndex != null) {
            output.a(8, message.seatIndex, false);
        }
        if (message.vipLevel != null) {
            output.a(9, message.vipLevel, false);
        }
        if (message.status != null) {
            output.a(10, message.status, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(PlayerInfoData message) {
        // Since this always returns true, a record missing any field still passes, and callers of
        // the getters must handle null.
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public PlayerInfoData e() {
        // The new instance starts with all ten fields null; fill it, not SCHEMA.
        return new PlayerInfoData();
    }
}
