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
 * The card set section of the top-up config: the in-app gold packs.
 * Fields: cards = 1.
 */
public final class CardSetCodec implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final CardSetCodec SCHEMA = new CardSetCodec();

    /**
     * Stays null until the first entry is read or a list is set; writeTo treats null and empty
     * alike and writes nothing for them.
     */
    private List<CardData> cards;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (CardSetCodec) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (CardSetCodec) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((CardSetCodec) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<CardSetCodec> schema() {
        return CardSetCodec.SCHEMA;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<CardData> getCards() {
        return this.cards;
    }

    /**
     * Keeps the given list itself, so a later mergeFrom appends into the caller's list; an
     * unmodifiable list set here makes that append throw.
     */
    public void setCards(List<CardData> cards) {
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
        CardSetCodec that = (CardSetCodec) o;
        return Objects.equals(this.cards, that.cards);
    }

    @Override
    public int hashCode() {
        // The hash follows the list contents, so changing the list while the message sits in a
        // hash set or map key loses it there.
        return Objects.hash(cards);
    }

    @Override
    public String toString() {
        return "CardSetCodec{" +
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

    public CardSetCodec newInstance() {
        return new CardSetCodec();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(CardSetCodec message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, CardSetCodec message) throws IOException {
        // The loop leaves only through tag 0; every pass handles one tag and then reads the next.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    if (message.cards == null) {
                        // Created on the first entry, so a message without cards keeps null rather
                        // than an empty list.
                        message.cards = new ArrayList<CardData>();
                    }
                    message.cards.add(input.a(null, CardData.schema()));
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
    public void writeTo(p output, CardSetCodec message) throws IOException {
        if (message.cards != null) {
            for (CardData entry : message.cards) {
                // A list [a, null, b] writes two entries and reads back as [a, b], so the copy is
                // not equal to the source.
                if (entry != null) {
                    output.a(1, entry, CardData.schema(), true);
                }
            }
        }
    }
}
