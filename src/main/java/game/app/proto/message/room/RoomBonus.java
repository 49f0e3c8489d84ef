package game.app.proto.message.room;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the bonus of a room info, with the fields amount = 1, rate = 2, active = 3:
 * whether the like, the share and the rate reward were claimed (see BonusInfo).
 */
public final class RoomBonus implements v<RoomBonus> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomBonus SCHEMA = new RoomBonus();

    // Fields stay null until read or set; null fields are left out when written.
    private Boolean amount;
    private Boolean rate;
    private Boolean active;

    /**
     * Static, so RoomInfoCodec can pass it for the nested bonus without an instance.
     */
    public static v<RoomBonus> schema() {
        return RoomBonus.SCHEMA;
    }

    /**
     * Null means the field was neither read nor set, which is not the same as false.
     */
    public Boolean getAmount() {
        return this.amount;
    }

    public Boolean getRate() {
        return this.rate;
    }

    public Boolean getActive() {
        return this.active;
    }

    public void setAmount(Boolean amount) {
        this.amount = amount;
    }

    public void setRate(Boolean rate) {
        this.rate = rate;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, RoomBonus message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // Any nonzero value reads as true, so a field sent as 2 reads back as true and
                    // is written out again as 1.
                    message.amount = input.f() != 0;
                    break;
                case 2:
                    message.rate = input.f() != 0;
                    break;
                case 3:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.active = input.f() != 0;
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
    public void a(p output, RoomBonus message) throws IOException {
        if (message.amount != null) {
            // Booleans go out as 1 or 0. A false field still takes space on the wire; only a null
            // field is left out.
            output.a(1, message.amount ? 1 : 0, false);
        }
        if (message.rate != null) {
            output.a(2, message.rate ? 1 : 0, false);
        }
        if (message.active != null) {
            output.a(3, message.active ? 1 : 0, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(RoomBonus message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public RoomBonus e() {
        return new RoomBonus();
    }
}
