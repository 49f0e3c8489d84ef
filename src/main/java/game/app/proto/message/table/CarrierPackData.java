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
 * A named group of carrier packs.
 * Fields: name = 1, cards = 2.
 */
public final class CarrierPackData implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final CarrierPackData SCHEMA = new CarrierPackData();

    private String name;
    /**
     * Null until the first card arrives or a list is set.
     */
    private List<CarrierCardData> cards;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (CarrierPackData) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (CarrierPackData) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((CarrierPackData) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<CarrierPackData> schema() {
        return CarrierPackData.SCHEMA;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<CarrierCardData> getCards() {
        return this.cards;
    }

    /**
     * The list is kept as given, not copied; mergeFrom appends into it.
     */
    public void setCards(List<CarrierCardData> cards) {
        this.cards = cards;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CarrierPackData that = (CarrierPackData) o;
        // Name and the card list must both match, cards in the same order.
        return Objects.equals(this.name, that.name) &&
                Objects.equals(this.cards, that.cards);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, cards);
    }

    @Override
    public String toString() {
        return "CarrierPackData{" +
                "name=" + name +
                ", cards=" + cards +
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

    public CarrierPackData newInstance() {
        return new CarrierPackData();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(CarrierPackData message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, CarrierPackData message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // A repeated tag 1 leaves the last name read.
                    message.name = input.k();
                    break;
                case 2:
                    if (message.cards == null) {
                        // Merging the same bytes twice into one message doubles the card list,
                        // while the name stays the same.
                        message.cards = new ArrayList<CarrierCardData>();
                    }
                    message.cards.add(input.a(null, CarrierCardData.schema()));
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
    public void writeTo(p output, CarrierPackData message) throws IOException {
        if (message.name != null) {
            output.a(1, message.name, false);
        }
        if (message.cards != null) {
            for (CarrierCardData entry : message.cards) {
                // A null card is skipped, so [a, null] writes only a.
                if (entry != null) {
                    output.a(2, entry, CarrierCardData.schema(), true);
                }
            }
        }
    }
}
