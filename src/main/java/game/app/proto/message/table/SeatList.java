package game.app.proto.message.table;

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
 * One denomination of the top-up config: an amount and a quantity.
 * Fields: amount = 1, quantity = 2.
 */
public final class SeatList implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final SeatList SCHEMA = new SeatList();

    private Integer amount;
    private Integer quantity;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (SeatList) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (SeatList) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((SeatList) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<SeatList> schema() {
        return SeatList.SCHEMA;
    }

    public Integer getAmount() {
        return this.amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SeatList that = (SeatList) o;
        // Equality needs both fields to match, with null matching only null.
        return Objects.equals(this.amount, that.amount) &&
                Objects.equals(this.quantity, that.quantity);
    }

    @Override
    public int hashCode() {
        // For amount = 5 and quantity = 2 the hash is (31 + 5) * 31 + 2 = 1118; with both null it
        // is 961.
        return Objects.hash(amount, quantity);
    }

    @Override
    public String toString() {
        return "SeatList{" +
                "amount=" + amount +
                ", quantity=" + quantity +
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

    public SeatList newInstance() {
        return new SeatList();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(SeatList message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value.
     */
    public void mergeFrom(m input, SeatList message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Amount and quantity are read independently, so a message may set either one
                    // alone and the other stays null.
                    message.amount = input.f();
                    break;
                case 2:
                    // A repeated field 2 keeps only the last quantity.
                    message.quantity = input.f();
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
    public void writeTo(p output, SeatList message) throws IOException {
        if (message.amount != null) {
            // Each field is written only when non-null, so a zero amount is written but a null one
            // is not.
            output.a(1, message.amount, false);
        }
        if (message.quantity != null) {
            output.a(2, message.quantity, false);
        }
    }
}
