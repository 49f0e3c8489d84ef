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
 * The carrier section of the top-up config, and the pack group of its result section: a
 * title and the groups of packs.
 * Fields: title = 1, groups = 2.
 */
public final class CarrierDataCodec implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final CarrierDataCodec SCHEMA = new CarrierDataCodec();

    private String title;
    /**
     * Null until the first group arrives or a list is set; writeTo then skips field 2 entirely.
     */
    private List<CarrierPackData> groups;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (CarrierDataCodec) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (CarrierDataCodec) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((CarrierDataCodec) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<CarrierDataCodec> schema() {
        return CarrierDataCodec.SCHEMA;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<CarrierPackData> getGroups() {
        return this.groups;
    }

    /**
     * Keeps the given list itself, so a later mergeFrom appends into it and the caller sees the
     * added groups.
     */
    public void setGroups(List<CarrierPackData> groups) {
        this.groups = groups;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CarrierDataCodec that = (CarrierDataCodec) o;
        // List equality is order-sensitive, so the same groups in another order make two messages
        // unequal.
        return Objects.equals(this.title, that.title) &&
                Objects.equals(this.groups, that.groups);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, groups);
    }

    @Override
    public String toString() {
        return "CarrierDataCodec{" +
                "title=" + title +
                ", groups=" + groups +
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

    public CarrierDataCodec newInstance() {
        return new CarrierDataCodec();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(CarrierDataCodec message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, CarrierDataCodec message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // A second tag 1 replaces the title, while every tag 2 adds a group: two
                    // groups sent read back as a list of two.
                    message.title = input.k();
                    break;
                case 2:
                    if (message.groups == null) {
                        // Created lazily, so a section without groups keeps null instead of an
                        // empty list.
                        message.groups = new ArrayList<CarrierPackData>();
                    }
                    message.groups.add(input.a(null, CarrierPackData.schema()));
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
    public void writeTo(p output, CarrierDataCodec message) throws IOException {
        // Title goes out before the groups, in field number order.
        if (message.title != null) {
            output.a(1, message.title, false);
        }
        if (message.groups != null) {
            for (CarrierPackData entry : message.groups) {
                // Null groups are dropped, so a list with a null entry reads back shorter and no
                // longer equals the source.
                if (entry != null) {
                    output.a(2, entry, CarrierPackData.schema(), true);
                }
            }
        }
    }
}
