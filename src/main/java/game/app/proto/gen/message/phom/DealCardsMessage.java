package game.app.proto.gen.message.phom;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * PH_DEAL_CARDS: the cards dealt to this client and the seat that starts.
 * Fields: cards = 1, seat = 2, result = 3.
 */
public final class DealCardsMessage implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final DealCardsMessage SCHEMA = new DealCardsMessage();

    private String cards;
    private Integer seat;
    /**
     * A nested message, read and written through FinishedMessage.getSchema().
     */
    private FinishedMessage result;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // A message of any other class fails this cast with ClassCastException.
        mergeFrom(input, (DealCardsMessage) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (DealCardsMessage) message);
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
        return new DealCardsMessage();
    }

    public static v<DealCardsMessage> getSchema() {
        return DealCardsMessage.SCHEMA;
    }

    public String getCards() {
        return this.cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public Integer getSeat() {
        return this.seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public FinishedMessage getResult() {
        return this.result;
    }

    public void setResult(FinishedMessage result) {
        this.result = result;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, DealCardsMessage message) throws IOException {
        // Writes go to message only. Fields missing from the input keep their earlier values, the
        // nested result included.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.cards = input.k();
                    break;
                case 2:
                    message.seat = input.f();
                    break;
                case 3:
                    // The current result is passed in, unlike the null used for list entries in
                    // RestartMessage. When no result has been read yet, null is passed.
                    message.result = input.a(message.result, FinishedMessage.getSchema());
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
    public void writeTo(p output, DealCardsMessage message) throws IOException {
        if (message.cards != null) {
            output.a(1, message.cards, false);
        }
        if (message.seat != null) {
            output.a(2, message.seat, false);
        }
        // A null result writes nothing for tag 3, so the reader's result stays null.
        if (message.result != null) {
            output.a(3, message.result, FinishedMessage.getSchema(), false);
        }
    }
}
