package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for a room to join, with the fields roomId = 1, ownerId = 2 (the game type
 * id), maxPlayers = 3, minPlayers = 4, coinKind = 5, bet = 6.
 */
public final class UserCodec implements v<UserCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final UserCodec SCHEMA = new UserCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer roomId;
    private Integer ownerId;
    private Integer maxPlayers;
    private Integer minPlayers;
    private Integer coinKind;
    /**
     * bet is the only 64-bit field. A value like 3_000_000_000 fits here but not in the Integer
     * fields.
     */
    private Long bet;

    /**
     * An instance method, so callers need a UserCodec object to reach the shared SCHEMA.
     */
    public v<UserCodec> schema() {
        return UserCodec.SCHEMA;
    }

    public Integer getRoomId() {
        return this.roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public Integer getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getMaxPlayers() {
        return this.maxPlayers;
    }

    public void setMaxPlayers(Integer maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public Integer getMinPlayers() {
        return this.minPlayers;
    }

    public void setMinPlayers(Integer minPlayers) {
        this.minPlayers = minPlayers;
    }

    public Integer getCoinKind() {
        return this.coinKind;
    }

    public void setCoinKind(Integer coinKind) {
        this.coinKind = coinKind;
    }

    public Long getBet() {
        return this.bet;
    }

    public void setBet(Long bet) {
        this.bet = bet;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, UserCodec message) throws IOException {
        // Fields absent from the input keep their prior value. If a name is repeated, the last one
        // read wins.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.roomId = input.f();
                    break;
                case 2:
                    message.ownerId = input.f();
                    break;
                case 3:
                    message.maxPlayers = input.f();
                    break;
                case 4:
                    message.minPlayers = input.f();
                    break;
                case 5:
                    message.coinKind = input.f();
                    break;
                case 6:
                    // Field 6 goes through the 64-bit reader, unlike fields 1 to 5. Both sides
                    // must treat it as a long, or bets past 2_147_483_647 lose their high bits.
                    message.bet = input.g_();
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
    public void a(p output, UserCodec message) throws IOException {
        if (message.roomId != null) {
            // intValue() unboxes explicitly, so the null check above it must stay first.
            output.a(1, message.roomId.intValue(), false);
        }
        if (message.ownerId != null) {
            output.a(2, message.ownerId.intValue(), false);
        }
        if (message.maxPlayers != null) {
            output.a(3, message.maxPlayers.intValue(), false);
        }
        if (message.minPlayers != null) {
            output.a(4, message.minPlayers.intValue(), false);
        }
        if (message.coinKind != null) {
            output.a(5, message.coinKind.intValue(), false);
        }
        if (message.bet != null) {
            // Writes all 64 bits of the bet.
            output.a(6, message.bet.longValue(), false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(UserCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public UserCodec e() {
        return new UserCodec();
    }
}
