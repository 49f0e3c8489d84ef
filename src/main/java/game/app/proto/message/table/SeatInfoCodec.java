package game.app.proto.message.table;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Seat info of the result section of the top-up config: a total and the seats.
 * Fields: total = 1, seats = 2.
 */
public final class SeatInfoCodec implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final SeatInfoCodec SCHEMA = new SeatInfoCodec();

    /**
     * Null leaves field 1 out of writeTo; a total of 0 is still passed to the output.
     */
    private Long total;
    private List<SeatPlayerData> seats;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (SeatInfoCodec) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (SeatInfoCodec) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((SeatInfoCodec) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<SeatInfoCodec> schema() {
        return SeatInfoCodec.SCHEMA;
    }

    public Long getTotal() {
        return this.total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<SeatPlayerData> getSeats() {
        return this.seats;
    }

    public void setSeats(List<SeatPlayerData> seats) {
        this.seats = seats;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SeatInfoCodec that = (SeatInfoCodec) o;
        return Objects.equals(this.total, that.total) &&
                Objects.equals(this.seats, that.seats);
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is 31 * 31 = 961. With total = 2 and no seats it is (31 +
        // 2) * 31 = 1023.
        return Objects.hash(total, seats);
    }

    @Override
    public String toString() {
        return "SeatInfoCodec{" +
                "total=" + total +
                ", seats=" + seats +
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

    public SeatInfoCodec newInstance() {
        return new SeatInfoCodec();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(SeatInfoCodec message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, SeatInfoCodec message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // A later field 1 replaces total; the values are not added together.
                    message.total = input.g_();
                    break;
                case 2:
                    // Null until the first field 2, so a message with no seats and one with an
                    // empty seat list stay distinguishable through equals().
                    if (message.seats == null) {
                        message.seats = new ArrayList<SeatPlayerData>();
                    }
                    message.seats.add(input.a(null, SeatPlayerData.schema()));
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
     * Fields are written in number order and only when set; null list entries are skipped.
     */
    public void writeTo(p output, SeatInfoCodec message) throws IOException {
        if (message.total != null) {
            // total is a boxed Long, so this call binds to a different output overload than the
            // Integer fields elsewhere. Changing the field type changes which overload is called.
            output.a(1, message.total, false);
        }
        if (message.seats != null) {
            for (SeatPlayerData entry : message.seats) {
                // Null seats are skipped on write, so the count read back can be lower than
                // seats.size().
                if (entry != null) {
                    output.a(2, entry, SeatPlayerData.schema(), true);
                }
            }
        }
    }
}
