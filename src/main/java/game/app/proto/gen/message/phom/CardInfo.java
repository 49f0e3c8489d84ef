package game.app.proto.gen.message.phom;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * One phom of a player: its cards and its type.
 * Fields: cards = 1, type = 2.
 */
public final class CardInfo implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final CardInfo SCHEMA = new CardInfo();

    /**
     * Both fields are boxed: null means not sent, while an empty cards string or type 0 is still
     * written.
     */
    private String cards;
    private Integer type;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // A message of any other class fails this cast with ClassCastException.
        mergeFrom(input, (CardInfo) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (CardInfo) message);
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(Object message) {
        return true;
    }

    @Override
    public Object e() {
        return new CardInfo();
    }

    public static v<CardInfo> getSchema() {
        return CardInfo.SCHEMA;
    }

    public String getCards() {
        return this.cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, CardInfo message) throws IOException {
        // Writes go to message only, keeping SCHEMA empty; fields absent from the input keep their
        // earlier values.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.cards = input.k();
                    break;
                case 2:
                    message.type = input.f();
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
    public void writeTo(p output, CardInfo message) throws IOException {
        if (message.cards != null) {
            output.a(1, message.cards, false);
        }
        // Tag numbers here must match the cases in mergeFrom: cards 1, type 2.
        if (message.type != null) {
            output.a(2, message.type, false);
        }
    }
}
