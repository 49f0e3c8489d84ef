package game.app.proto.message.game.bacay;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * One seat's cards (card text) in a finished Ba cay round.
 * Fields: seat = 1, cards = 2.
 */
public final class ResultEntry implements v<ResultEntry> {
    /**
     * Shared schema instance. It holds no data, so its setters should not be called.
     */
    static final ResultEntry SCHEMA = new ResultEntry();

    /**
     * Null means not set. A seat of 0 is a real value and is still written.
     */
    private Integer seat;
    private String cards;

    /**
     * The schema, under the name BacayMessageParser calls; static, so nested messages reach it
     * without an instance.
     */
    public static v<ResultEntry> getFieldId() {
        return SCHEMA;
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

    // Schema callbacks in protostuff's short names, handing on to the named methods below.
    @Override
    public void a(m input, ResultEntry message) throws IOException {
        mergeFrom(input, message);
    }

    @Override
    public void a(p output, ResultEntry message) throws IOException {
        writeTo(output, message);
    }

    @Override
    public ResultEntry e() {
        return new ResultEntry();
    }

    @Override
    public boolean a(ResultEntry message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, list entries
     * are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, ResultEntry message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // A seat value of 0 is stored as 0. Only a 0 tag ends the loop, not a 0 field
                    // value.
                    message.seat = input.f();
                    break;
                case 2:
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
    public void writeTo(p output, ResultEntry message) throws IOException {
        // Each tag number written here must match the case for the same field in mergeFrom. If
        // they differ, the value lands in another field or is skipped.
        if (message.seat != null) {
            output.a(1, message.seat, false);
        }
        if (message.cards != null) {
            output.a(2, message.cards, false);
        }
    }
}
