package game.app.proto.message.game.bacay;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * One seat's cards (card text) when the chuong is chosen.
 * Fields: seat = 1, cards = 2.
 */
public final class SelectChuongEntry implements v<SelectChuongEntry> {
    /**
     * Every getFieldId call returns this one instance, used as the schema for all entries.
     */
    static final SelectChuongEntry SCHEMA = new SelectChuongEntry();

    private Integer seat;
    /**
     * The cards are kept as one string, read and written as is.
     */
    private String cards;

    /**
     * The schema, under the name BacayMessageParser calls; static, so nested messages reach it
     * without an instance.
     */
    public static v<SelectChuongEntry> getFieldId() {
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
    public void a(m input, SelectChuongEntry message) throws IOException {
        mergeFrom(input, message);
    }

    @Override
    public void a(p output, SelectChuongEntry message) throws IOException {
        writeTo(output, message);
    }

    @Override
    public SelectChuongEntry e() {
        return new SelectChuongEntry();
    }

    @Override
    public boolean a(SelectChuongEntry message) {
        // No field is required, so an entry with neither seat nor cards set writes nothing.
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, list entries
     * are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, SelectChuongEntry message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // A second seat tag replaces the first, so the last value on the wire wins.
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
    public void writeTo(p output, SelectChuongEntry message) throws IOException {
        if (message.seat != null) {
            output.a(1, message.seat, false);
        }
        if (message.cards != null) {
            output.a(2, message.cards, false);
        }
    }
}
