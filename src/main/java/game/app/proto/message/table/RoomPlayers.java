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
 * The denominations section of the top-up config: the denominations and a list of names.
 * Fields: denominations = 1, names = 2.
 */
public final class RoomPlayers implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomPlayers SCHEMA = new RoomPlayers();

    private List<SeatList> denominations;
    private List<String> names;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException if a message of another type is passed in.
        mergeFrom(input, (RoomPlayers) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (RoomPlayers) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((RoomPlayers) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<RoomPlayers> schema() {
        return RoomPlayers.SCHEMA;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<SeatList> getDenominations() {
        return this.denominations;
    }

    public void setDenominations(List<SeatList> denominations) {
        this.denominations = denominations;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<String> getNames() {
        return this.names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RoomPlayers that = (RoomPlayers) o;
        // List comparison is order-sensitive, so the same entries in another order make the
        // messages unequal.
        return Objects.equals(this.denominations, that.denominations) &&
                Objects.equals(this.names, that.names);
    }

    @Override
    public int hashCode() {
        return Objects.hash(denominations, names);
    }

    @Override
    public String toString() {
        return "RoomPlayers{" +
                "denominations=" + denominations +
                ", names=" + names +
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

    public RoomPlayers newInstance() {
        return new RoomPlayers();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(RoomPlayers message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, RoomPlayers message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Created lazily so an absent field stays null. equals() then tells a message
                    // with no denominations from one holding an empty list.
                    if (message.denominations == null) {
                        message.denominations = new ArrayList<SeatList>();
                    }
                    // Every field 1 occurrence appends one more entry; earlier entries are never
                    // merged into.
                    message.denominations.add(input.a(null, SeatList.schema()));
                    break;
                case 2:
                    if (message.names == null) {
                        message.names = new ArrayList<String>();
                    }
                    // Names keep wire order, and duplicates stay as separate entries.
                    message.names.add(input.k());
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
    public void writeTo(p output, RoomPlayers message) throws IOException {
        if (message.denominations != null) {
            for (SeatList entry : message.denominations) {
                // Null entries are dropped on write, so [a, null, b] reads back as [a, b] and no
                // longer equals the list that was written.
                if (entry != null) {
                    output.a(1, entry, SeatList.schema(), true);
                }
            }
        }
        if (message.names != null) {
            for (String entry : message.names) {
                if (entry != null) {
                    output.a(2, entry, true);
                }
            }
        }
    }
}
