package game.app.proto.message.game.bacay;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * BACAY_DEALCARD_CMD: the own dealt cards as card text.
 * Fields: cards = 1.
 */
public final class DealCardMessage implements v<DealCardMessage> {
    static final DealCardMessage SCHEMA = new DealCardMessage();

    /**
     * All cards travel in one string. Only null leaves field 1 out; any other string is written.
     */
    private String cards;

    /**
     * The schema, under the name BacayMessageParser calls; static, so nested messages reach it
     * without an instance.
     */
    public static v<DealCardMessage> getFieldId() {
        // Returns the one shared instance, so callers must not set data on it.
        return SCHEMA;
    }

    public String getCards() {
        return this.cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    // Schema callbacks in protostuff's short names, handing on to the named methods below.
    @Override
    public void a(m input, DealCardMessage message) throws IOException {
        mergeFrom(input, message);
    }

    @Override
    public void a(p output, DealCardMessage message) throws IOException {
        writeTo(output, message);
    }

    @Override
    public DealCardMessage e() {
        // Returns a fresh instance on every call, so the returned object never shares state with
        // SCHEMA.
        return new DealCardMessage();
    }

    @Override
    public boolean a(DealCardMessage message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, list entries
     * are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, DealCardMessage message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // A second field 1 replaces the earlier text instead of joining it.
                    message.cards = input.k();
                    break;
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
    public void writeTo(p output, DealCardMessage message) throws IOException {
        if (message.cards != null) {
            output.a(1, message.cards, false);
        }
    }
}
