package game.app.proto.gen.message.phom;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Cards sent onto a phom: the seat owning the phom, the cards and the phom's id.
 * Fields: seat = 1, cards = 2, phomId = 3.
 */
public final class CardEntry implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final CardEntry SCHEMA = new CardEntry();

    /**
     * Boxed, so a field not sent stays null, while seat 0 or phomId 0 are still written.
     */
    private Integer seat;
    /**
     * cards is one string, not a list, unlike the repeated players of RestartMessage.
     */
    private String cards;
    private Integer phomId;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (CardEntry) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (CardEntry) message);
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(Object message) {
        // Answers true without looking at the message, so no cast is done here.
        return true;
    }

    @Override
    public Object e() {
        // Returns a new instance per call; the shared SCHEMA is never handed out to hold data.
        return new CardEntry();
    }

    public static v<CardEntry> getSchema() {
        return CardEntry.SCHEMA;
    }

    public Integer getSeat() {
        return this.seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public String getCards() {
        return this.cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public Integer getPhomId() {
        return this.phomId;
    }

    public void setPhomId(Integer phomId) {
        this.phomId = phomId;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, CardEntry message) throws IOException {
        // Fields are set on message only; a field missing from the input keeps its earlier value.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.seat = input.f();
                    break;
                case 2:
                    message.cards = input.k();
                    break;
                case 3:
                    message.phomId = input.f();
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
    public void writeTo(p output, CardEntry message) throws IOException {
        if (message.seat != null) {
            output.a(1, message.seat, false);
        }
        if (message.cards != null) {
            output.a(2, message.cards, false);
        }
        if (message.phomId != null) {
            output.a(3, message.phomId, false);
        }
    }
}
