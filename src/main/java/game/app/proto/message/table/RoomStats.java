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
 * The stats section of the top-up config: gold packs that replace the card set ones.
 * Fields: cards = 1.
 */
public final class RoomStats implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomStats SCHEMA = new RoomStats();

    private List<CardEntryData> cards;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (RoomStats) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (RoomStats) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((RoomStats) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<RoomStats> schema() {
        return RoomStats.SCHEMA;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<CardEntryData> getCards() {
        return this.cards;
    }

    public void setCards(List<CardEntryData> cards) {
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
        RoomStats that = (RoomStats) o;
        // Null cards and an empty list are unequal, though neither writes any field 1.
        return Objects.equals(this.cards, that.cards);
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the one field in an array, so the result is 31 + cards.hashCode(), or
        // 31 when cards is null.
        return Objects.hash(cards);
    }

    @Override
    public String toString() {
        return "RoomStats{" +
                "cards=" + cards +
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

    public RoomStats newInstance() {
        return new RoomStats();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(RoomStats message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, RoomStats message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Left null until the first field 1, so a message without cards never holds an
                    // empty list after a read.
                    if (message.cards == null) {
                        message.cards = new ArrayList<CardEntryData>();
                    }
                    // Each field 1 occurrence adds a separate entry; two identical cards give two
                    // entries.
                    message.cards.add(input.a(null, CardEntryData.schema()));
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
    public void writeTo(p output, RoomStats message) throws IOException {
        if (message.cards != null) {
            for (CardEntryData entry : message.cards) {
                // A null entry is skipped, so a list of three with one null reads back with two
                // entries.
                if (entry != null) {
                    output.a(1, entry, CardEntryData.schema(), true);
                }
            }
        }
    }
}
