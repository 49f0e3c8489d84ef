/*
 * Holds one agency record of eight optional fields, each null until set, and moves it to and from
 * a numbered-field stream. mergeFrom walks the field numbers the input yields, stores each known
 * number's value into the matching field, passes any other number back to the input, and stops at
 * 0. writeTo emits only the non-null fields, in ascending number order, so a round trip keeps the
 * set fields and leaves unset ones null. The shared SCHEMA instance acts as the codec for every
 * record, and Java serialization hands this object to h.a as both message and schema.
 */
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
 * One agency of the agencies list (decodeAgencies).
 * Fields: id = 1, name = 2, icon = 3, description = 4, price = 5, and what the agents list shows:
 * username (the account to transfer to) = 6, phone = 7, address = 8.
 */
public final class ItemData implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final ItemData SCHEMA = new ItemData();

    /**
     * Every field is boxed so null can mean "not set"; writeTo skips nulls, and equals and
     * hashCode use null-safe Objects calls.
     */
    private Integer id;
    private String name;
    private String icon;
    private String description;
    private Integer price;
    private String username;
    private String phone;
    private String address;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException if another class's message reaches this callback, so
        // SCHEMA must only be paired with ItemData objects.
        mergeFrom(input, (ItemData) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (ItemData) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((ItemData) message);
    }

    @Override
    public Object e() {
        // The returned record starts with all eight fields null, ready for mergeFrom to fill.
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<ItemData> schema() {
        return ItemData.SCHEMA;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getPrice() {
        return this.price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ItemData that = (ItemData) o;
        // All eight fields count, nulls included, so two records are equal only when the same
        // fields are set to equal values; hashCode hashes the same eight to stay consistent.
        return Objects.equals(this.id, that.id) &&
                Objects.equals(this.name, that.name) &&
                Objects.equals(this.icon, that.icon) &&
                Objects.equals(this.description, that.description) &&
                Objects.equals(this.price, that.price) &&
                Objects.equals(this.username, that.username) &&
                Objects.equals(this.phone, that.phone) &&
                Objects.equals(this.address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, icon, description, price, username, phone, address);
    }

    @Override
    public String toString() {
        return "ItemData{" +
                "id=" + id +
                ", name=" + name +
                ", icon=" + icon +
                ", description=" + description +
                ", price=" + price +
                ", username=" + username +
                ", phone=" + phone +
                ", address=" + address +
                '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // The same object serves as the target and as its own schema, so reading fills this
        // instance's fields in place.
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public ItemData newInstance() {
        return new ItemData();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(ItemData message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value.
     */
    public void mergeFrom(m input, ItemData message) throws IOException {
        // The first number is fetched before the loop and each later one at the end of a pass, so
        // a 0 at once leaves every field untouched; fields absent from the input also keep their
        // earlier values, because this merges rather than clears.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Example: numbers 1, 5, 1, 0 set id, set price, replace id with the second
                    // value, then return.
                    message.id = input.f();
                    break;
                case 2:
                    message.name = input.k();
                    break;
                case 3:
                    message.icon = input.k();
                    break;
                case 4:
                    message.description = input.k();
                    break;
                case 5:
                    message.price = input.f();
                    break;
                case 6:
                    message.username = input.k();
                    break;
                case 7:
                    message.phone = input.k();
                    break;
                case 8:
                    message.address = input.k();
                    break;
                default:
                    // Any number outside 1 to 8, negatives included, lands here and goes to the
                    // input with this schema; no field of message is changed for it.
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, ItemData message) throws IOException {
        // Example: a record with only id 3 and address set writes field 1, then field 8, and
        // nothing in between.
        if (message.id != null) {
            output.a(1, message.id, false);
        }
        if (message.name != null) {
            output.a(2, message.name, false);
        }
        if (message.icon != null) {
            output.a(3, message.icon, false);
        }
        if (message.description != null) {
            output.a(4, message.description, false);
        }
        if (message.price != null) {
            output.a(5, message.price, false);
        }
        if (message.username != null) {
            output.a(6, message.username, false);
        }
        if (message.phone != null) {
            output.a(7, message.phone, false);
        }
        if (message.address != null) {
            output.a(8, message.address, false);
        }
    }
}
