/*
 * Holds one room record as nineteen nullable boxed fields, where null means the field is absent.
 * It is also its own protobuf-style schema: the a(m, …) method decodes tagged input into a given
 * instance, the a(p, …) method encodes an instance, and e() supplies empty instances to decode
 * into. RoomInfoCodec reaches the shared SCHEMA through schema() to read and write this record as
 * its nested field 1. No field is checked or required, so a record with every field null encodes
 * to nothing.
 */
package game.app.proto.message.room;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the free-coin room info, with the fields id = 1, name = 2, bet = 3,
 * capacity = 4, locked = 5, playerCount = 6, started = 7, maxBet = 8, minBet = 9, timestamp = 10,
 * owner = 11, and what the gifts panel shows: giftcodeUsed = 12, likeReward = 13, shareReward = 14,
 * rateReward = 15, rateUsed = 16, shareLink = 17, shareTitle = 18, shareDescription = 19.
 */
public final class RoomInfoData implements v<RoomInfoData> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomInfoData SCHEMA = new RoomInfoData();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer id;
    private String name;
    /**
     * The bet, the bet limits, the timestamp and the three rewards are Long, so they are read with
     * g_() rather than the int reader f().
     */
    private Long bet;
    private Integer capacity;
    /**
     * Boolean fields are kept as objects rather than primitives, so null (absent) stays distinct
     * from false.
     */
    private Boolean locked;
    private Integer playerCount;
    private Boolean started;
    private Long maxBet;
    private Long minBet;
    private Long timestamp;
    private String owner;
    private Boolean giftcodeUsed;
    private Long likeReward;
    private Long shareReward;
    private Long rateReward;
    private Boolean rateUsed;
    private String shareLink;
    private String shareTitle;
    private String shareDescription;

    /**
     * Static and returning the one shared SCHEMA, so callers such as RoomInfoCodec need no
     * instance and always get the same object.
     */
    public static v<RoomInfoData> schema() {
        return RoomInfoData.SCHEMA;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Long getBet() {
        return this.bet;
    }

    public Integer getCapacity() {
        return this.capacity;
    }

    public Boolean getLocked() {
        return this.locked;
    }

    public Integer getPlayerCount() {
        return this.playerCount;
    }

    public Boolean getStarted() {
        return this.started;
    }

    public Long getMaxBet() {
        return this.maxBet;
    }

    public Long getMinBet() {
        return this.minBet;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public String getOwner() {
        return this.owner;
    }

    public Boolean getGiftcodeUsed() {
        return this.giftcodeUsed;
    }

    public Long getLikeReward() {
        return this.likeReward;
    }

    public Long getShareReward() {
        return this.shareReward;
    }

    public Long getRateReward() {
        return this.rateReward;
    }

    public Boolean getRateUsed() {
        return this.rateUsed;
    }

    public String getShareLink() {
        return this.shareLink;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public String getShareDescription() {
        return this.shareDescription;
    }

    /**
     * Only nine fields have setters; bet, capacity, locked, playerCount, started, maxBet, minBet,
     * timestamp, owner and rateUsed can only be filled by decoding.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGiftcodeUsed(Boolean giftcodeUsed) {
        this.giftcodeUsed = giftcodeUsed;
    }

    public void setLikeReward(Long likeReward) {
        this.likeReward = likeReward;
    }

    public void setShareReward(Long shareReward) {
        this.shareReward = shareReward;
    }

    public void setRateReward(Long rateReward) {
        this.rateReward = rateReward;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, RoomInfoData message) throws IOException {
        // Decoding fills the message passed in place, so fields absent from the input keep
        // whatever values the message already had; tag 0 ends the loop.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // For example, if tag 1 arrives twice, first with 5 and then with 9, id ends
                    // as 9.
                    message.id = input.f();
                    break;
                case 2:
                    message.name = input.k();
                    break;
                case 3:
                    message.bet = input.g_();
                    break;
                case 4:
                    message.capacity = input.f();
                    break;
                case 5:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.locked = input.f() != 0;
                    break;
                case 6:
                    message.playerCount = input.f();
                    break;
                case 7:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.started = input.f() != 0;
                    break;
                case 8:
                    message.maxBet = input.g_();
                    break;
                case 9:
                    message.minBet = input.g_();
                    break;
                case 10:
                    message.timestamp = input.g_();
                    break;
                case 11:
                    message.owner = input.k();
                    break;
                case 12:
                    // The same nonzero-is-true rule applies to giftcodeUsed and rateUsed.
                    message.giftcodeUsed = input.f() != 0;
                    break;
                case 13:
                    message.likeReward = input.g_();
                    break;
                case 14:
                    message.shareReward = input.g_();
                    break;
                case 15:
                    message.rateReward = input.g_();
                    break;
                case 16:
                    message.rateUsed = input.f() != 0;
                    break;
                case 17:
                    message.shareLink = input.k();
                    break;
                case 18:
                    message.shareTitle = input.k();
                    break;
                case 19:
                    message.shareDescription = input.k();
                    break;
                default:
                    // A number with no case here, such as 20, is handed back to the input with
                    // this schema and is not stored in any field.
                    input.a(number, this);
                    break;
            }
            // Reading the next tag at the end of each pass is what moves the loop forward; it
            // stops once this returns 0.
            number = input.a(this);
        }
    }

    /**
     * writeTo: fields in number order, each only when set.
     */
    @Override
    public void a(p output, RoomInfoData message) throws IOException {
        // Each field is skipped only when null, so a decoded record writes back just the fields
        // that arrived, in ascending number order.
        if (message.id != null) {
            output.a(1, message.id, false);
        }
        if (message.name != null) {
            output.a(2, message.name, false);
        }
        if (message.bet != null) {
            output.a(3, message.bet, false);
        }
        if (message.capacity != null) {
            output.a(4, message.capacity, false);
        }
        if (message.locked != null) {
            // Booleans go out as 1 or 0; false is still written because only null is left out.
            output.a(5, message.locked ? 1 : 0, false);
        }
        if (message.playerCount != null) {
            output.a(6, message.playerCount, false);
        }
        if (message.started != null) {
            output.a(7, message.started ? 1 : 0, false);
        }
        if (message.maxBet != null) {
            output.a(8, message.maxBet, false);
        }
        if (message.minBet != null) {
            output.a(9, message.minBet, false);
        }
        if (message.timestamp != null) {
            output.a(10, message.timestamp, false);
        }
        if (message.owner != null) {
            output.a(11, message.owner, false);
        }
        if (message.giftcodeUsed != null) {
            output.a(12, message.giftcodeUsed ? 1 : 0, false);
        }
        if (message.likeReward != null) {
            output.a(13, message.likeReward, false);
        }
        if (message.shareReward != null) {
            output.a(14, message.shareReward, false);
        }
        if (message.rateReward != null) {
            output.a(15, message.rateReward, false);
        }
        if (message.rateUsed != null) {
            output.a(16, message.rateUsed ? 1 : 0, false);
        }
        if (message.shareLink != null) {
            output.a(17, message.shareLink, false);
        }
        if (message.shareTitle != null) {
            output.a(18, message.shareTitle, false);
        }
        if (message.shareDescription != null) {
            output.a(19, message.shareDescription, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(RoomInfoData message) {
        // Always true, so a record is never rejected for missing fields.
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public RoomInfoData e() {
        // Returns a fresh record with every field null, so decoded data goes into a new instance
        // rather than the shared SCHEMA.
        return new RoomInfoData();
    }
}
