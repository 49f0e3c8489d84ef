package game.app.proto.message.game.bacay;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * BACAY_REVEAL_ONE_CMD / BACAY_REVEAL_ALL_CMD: the seat and its revealed card(s) as card
 * text.
 * Fields: seat = 1, card = 2.
 */
public final class RevealMessage implements v<RevealMessage> {
    static final RevealMessage SCHEMA = new RevealMessage();

    private Integer seat;
    /**
     * One string serves both commands, holding one card or several. Nothing here checks which
     * command sent it.
     */
    private String card;

    /**
     * The schema, under the name BacayMessageParser calls; static, so nested messages reach it
     * without an instance.
     */
    public static v<RevealMessage> getFieldId() {
        // Returns the one shared instance, so callers must not set data on it.
        return SCHEMA;
    }

    public Integer getSeat() {
        return this.seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public String getCard() {
        return this.card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    // Schema callbacks in protostuff's short names, handing on to the named methods below.
    @Override
    public void a(m input, RevealMessage message) throws IOException {
        mergeFrom(input, message);
    }

    @Override
    public void a(p output, RevealMessage message) throws IOException {
        writeTo(output, message);
    }

    @Override
    public RevealMessage e() {
        // Returns a fresh instance on every call, so the returned object never shares state with
        // SCHEMA.
        return new RevealMessage();
    }

    @Override
    public boolean a(RevealMessage message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, list entries
     * are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, RevealMessage message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.seat = input.f();
                    break;
                case 2:
                    // A second field 2 replaces the earlier card text; it does not add to it.
                    message.card = input.k();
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
    public void writeTo(p output, RevealMessage message) throws IOException {
        // Each tag number written here must match the case for the same field in mergeFrom. If
        // they differ, the value lands in another field or is skipped.
        if (message.seat != null) {
            output.a(1, message.seat, false);
        }
        if (message.card != null) {
            output.a(2, message.card, false);
        }
    }
}
