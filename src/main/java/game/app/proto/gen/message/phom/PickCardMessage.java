package game.app.proto.gen.message.phom;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * PH_PICK_CARD: the seat that drew and the card drawn.
 * Fields: seat = 1, card = 2, result = 3.
 */
public final class PickCardMessage implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PickCardMessage SCHEMA = new PickCardMessage();

    /**
     * Boxed so an unset seat stays null and writeTo leaves it out. A seat of 0 counts as set and
     * is written.
     */
    private Integer seat;
    private String card;
    /**
     * Null unless set or read. Field 3 is then left out of the output.
     */
    private FinishedMessage result;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // mergeFrom and writeTo use only the message argument, never the fields of this, which
        // lets the single SCHEMA instance serve every message.
        mergeFrom(input, (PickCardMessage) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (PickCardMessage) message);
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
        return new PickCardMessage();
    }

    public static v<PickCardMessage> getSchema() {
        return PickCardMessage.SCHEMA;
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
    public void mergeFrom(m input, PickCardMessage message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.seat = input.f();
                    break;
                case 2:
                    message.card = input.k();
                    break;
                case 3:
                    // Unlike list entries, the current result is passed in as the existing value,
                    // so a second field 3 is read against the object already held.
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
    public void writeTo(p output, PickCardMessage message) throws IOException {
        if (message.seat != null) {
            output.a(1, message.seat, false);
        }
        if (message.card != null) {
            output.a(2, message.card, false);
        }
        if (message.result != null) {
            output.a(3, message.result, FinishedMessage.getSchema(), false);
        }
    }
}
