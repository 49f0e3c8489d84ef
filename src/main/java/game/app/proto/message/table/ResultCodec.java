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
 * The result section of the top-up config: seat info with its total, the name entries and
 * a pack group.
 * Fields: seatInfo = 1, nameEntries = 2, packGroup = 3.
 */
public final class ResultCodec implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final ResultCodec SCHEMA = new ResultCodec();

    /**
     * seatInfo and packGroup are single nested messages. nameEntries is the only repeated field.
     */
    private SeatInfoCodec seatInfo;
    /**
     * nameEntries and packGroup have no setter here, so on an instance only mergeFrom fills them.
     */
    private List<PlayerNameData> nameEntries;
    private CarrierDataCodec packGroup;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException when any other message type is passed in.
        mergeFrom(input, (ResultCodec) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (ResultCodec) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((ResultCodec) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<ResultCodec> schema() {
        return ResultCodec.SCHEMA;
    }

    public SeatInfoCodec getSeatInfo() {
        return this.seatInfo;
    }

    public void setSeatInfo(SeatInfoCodec seatInfo) {
        this.seatInfo = seatInfo;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<PlayerNameData> getNameEntries() {
        return this.nameEntries;
    }

    public CarrierDataCodec getPackGroup() {
        return this.packGroup;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ResultCodec that = (ResultCodec) o;
        // Nested sections are compared by their own equals, and list entries are compared in
        // order. For example, [a, b] does not equal [b, a].
        return Objects.equals(this.seatInfo, that.seatInfo) &&
                Objects.equals(this.nameEntries, that.nameEntries) &&
                Objects.equals(this.packGroup, that.packGroup);
    }

    @Override
    public int hashCode() {
        // Hashed from nested mutable messages, so a change deep inside seatInfo or an entry
        // changes this hash too.
        return Objects.hash(seatInfo, nameEntries, packGroup);
    }

    @Override
    public String toString() {
        return "ResultCodec{" +
                "seatInfo=" + seatInfo +
                ", nameEntries=" + nameEntries +
                ", packGroup=" + packGroup +
                '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // This object is passed as both the message and its schema, since the class implements v
        // itself.
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public ResultCodec newInstance() {
        // Always a new object, never SCHEMA, so data that is read never lands in the shared
        // instance.
        return new ResultCodec();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(ResultCodec message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, ResultCodec message) throws IOException {
        // The first number is read before the loop and each later one at the end of the loop. A 0
        // ends the read.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // The current seatInfo is passed in and the returned value stored back,
                    // whereas list entries start from null.
                    message.seatInfo = input.a(message.seatInfo, SeatInfoCodec.schema());
                    break;
                case 2:
                    // Created lazily, so a result without field 2 keeps nameEntries null rather
                    // than empty.
                    if (message.nameEntries == null) {
                        message.nameEntries = new ArrayList<PlayerNameData>();
                    }
                    message.nameEntries.add(input.a(null, PlayerNameData.schema()));
                    break;
                case 3:
                    // Uses the same CarrierDataCodec schema as RoomDataCodec.carrierData, so a
                    // change to that class affects both.
                    message.packGroup = input.a(message.packGroup, CarrierDataCodec.schema());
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
    public void writeTo(p output, ResultCodec message) throws IOException {
        if (message.seatInfo != null) {
            output.a(1, message.seatInfo, SeatInfoCodec.schema(), false);
        }
        // An empty list writes nothing, so it reads back as null and no longer equals the
        // original.
        if (message.nameEntries != null) {
            for (PlayerNameData entry : message.nameEntries) {
                // Null entries are dropped. For example, [a, null, b] goes out as two entries and
                // reads back as [a, b].
                if (entry != null) {
                    output.a(2, entry, PlayerNameData.schema(), true);
                }
            }
        }
        if (message.packGroup != null) {
            output.a(3, message.packGroup, CarrierDataCodec.schema(), false);
        }
    }
}
