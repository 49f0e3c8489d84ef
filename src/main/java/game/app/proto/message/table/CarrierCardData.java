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
 * One pack of a carrier group: its name, price and value.
 * Fields: name = 1, price = 2, value = 3.
 */
public final class CarrierCardData implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final CarrierCardData SCHEMA = new CarrierCardData();

    private String name;
    /**
     * Boxed so that an unset price or value (null) differs from 0; writeTo skips null but still
     * passes a 0 on to the output.
     */
    private Integer price;
    private Integer value;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (CarrierCardData) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (CarrierCardData) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((CarrierCardData) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<CarrierCardData> schema() {
        return CarrierCardData.SCHEMA;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPrice() {
        return this.price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getValue() {
        return this.value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CarrierCardData that = (CarrierCardData) o;
        // All three fields must match, and null matches only null, so a pack with price 0 is not
        // equal to one whose price is unset.
        return Objects.equals(this.name, that.name) &&
                Objects.equals(this.price, that.price) &&
                Objects.equals(this.value, that.value);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal packs hash alike.
        return Objects.hash(name, price, value);
    }

    @Override
    public String toString() {
        return "CarrierCardData{" +
                "name=" + name +
                ", price=" + price +
                ", value=" + value +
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

    public CarrierCardData newInstance() {
        return new CarrierCardData();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(CarrierCardData message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value.
     */
    public void mergeFrom(m input, CarrierCardData message) throws IOException {
        // Fields are set on the given message, never on this; this is only passed to the input, so
        // the shared SCHEMA stays empty.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.name = input.k();
                    break;
                case 2:
                    message.price = input.f();
                    break;
                case 3:
                    message.value = input.f();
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
    public void writeTo(p output, CarrierCardData message) throws IOException {
        // Each field is guarded on its own, so a pack holding only a price writes just field 2.
        if (message.name != null) {
            output.a(1, message.name, false);
        }
        if (message.price != null) {
            output.a(2, message.price, false);
        }
        if (message.value != null) {
            output.a(3, message.value, false);
        }
    }
}
