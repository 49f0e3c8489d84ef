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
 * The agencies list (decodeAgencies).
 * Fields: items = 1.
 */
public final class ItemListCodec implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final ItemListCodec SCHEMA = new ItemListCodec();

    /**
     * Stays null until a field 1 entry is read or setItems is called. An empty list and null
     * compare unequal in equals.
     */
    private List<ItemData> items;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException when any other message type is passed in.
        mergeFrom(input, (ItemListCodec) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (ItemListCodec) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((ItemListCodec) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<ItemListCodec> schema() {
        return ItemListCodec.SCHEMA;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<ItemData> getItems() {
        return this.items;
    }

    public void setItems(List<ItemData> items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ItemListCodec that = (ItemListCodec) o;
        return Objects.equals(this.items, that.items);
    }

    @Override
    public int hashCode() {
        // Hashed from the live list, so changing the list after using this as a map key or set
        // member loses the entry.
        return Objects.hash(items);
    }

    @Override
    public String toString() {
        return "ItemListCodec{" +
                "items=" + items +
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

    public ItemListCodec newInstance() {
        // Always a new object, never SCHEMA, so data that is read never lands in the shared
        // instance.
        return new ItemListCodec();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(ItemListCodec message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, ItemListCodec message) throws IOException {
        // The first number is read before the loop and each later one at the end of the loop. A 0
        // ends the read.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Created lazily, so a message without field 1 keeps items null rather than
                    // empty.
                    if (message.items == null) {
                        message.items = new ArrayList<ItemData>();
                    }
                    // Passing null gives every entry its own new object instead of merging into an
                    // earlier entry.
                    message.items.add(input.a(null, ItemData.schema()));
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
    public void writeTo(p output, ItemListCodec message) throws IOException {
        // An empty list writes nothing, so it reads back as null and no longer equals the
        // original.
        if (message.items != null) {
            for (ItemData entry : message.items) {
                // Null entries are dropped. For example, [a, null, b] is written as two entries
                // and reads back as [a, b].
                if (entry != null) {
                    output.a(1, entry, ItemData.schema(), true);
                }
            }
        }
    }
}
