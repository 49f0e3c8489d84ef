package game.app.proto.message.stats;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for one denomination and its quantity, with the fields amount = 1,
 * quantity = 2.
 */
public final class SeatPosition implements v<SeatPosition> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final SeatPosition SCHEMA = new SeatPosition();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer amount;
    private Integer quantity;

    /**
     * Static, so RoomPlayerCodec can pass it for each denomination entry.
     */
    public static v<SeatPosition> schema() {
        return SeatPosition.SCHEMA;
    }

    /**
     * May return null when the field was not sent, so check the value before unboxing it to an
     * int.
     */
    public Integer getAmount() {
        return this.amount;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, SeatPosition message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // amount and quantity are Integer on both read and write, so values must fit
                    // in an int.
                    message.amount = input.f();
                    break;
                case 2:
                    message.quantity = input.f();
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
    public void a(p output, SeatPosition message) throws IOException {
        // Either field may be absent. A reader then gets null for it, not 0.
        if (message.amount != null) {
            output.a(1, message.amount, false);
        }
        if (message.quantity != null) {
            output.a(2, message.quantity, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(SeatPosition message) {
        // Always true, so an entry with neither field still counts as valid and is kept in the
        // list.
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public SeatPosition e() {
        return new SeatPosition();
    }
}
