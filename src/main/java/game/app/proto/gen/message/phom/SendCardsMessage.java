package game.app.proto.gen.message.phom;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * PH_SEND_CARDS: the seat sending cards onto other phoms, the entries and the next turn.
 * Fields: seat = 1, entries = 2, nextTurn = 3, result = 4.
 */
public final class SendCardsMessage implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final SendCardsMessage SCHEMA = new SendCardsMessage();

    private Integer seat;
    /**
     * Null until the first field 2 is read or a list is set. Both null and an empty list write no
     * field 2.
     */
    private List<CardEntry> entries;
    private Integer nextTurn;
    private FinishedMessage result;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (SendCardsMessage) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (SendCardsMessage) message);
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
        return new SendCardsMessage();
    }

    public static v<SendCardsMessage> getSchema() {
        return SendCardsMessage.SCHEMA;
    }

    public Integer getSeat() {
        return this.seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public List<CardEntry> getEntries() {
        return this.entries;
    }

    public void setEntries(List<CardEntry> entries) {
        this.entries = entries;
    }

    public Integer getNextTurn() {
        return this.nextTurn;
    }

    public void setNextTurn(Integer nextTurn) {
        this.nextTurn = nextTurn;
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
    public void mergeFrom(m input, SendCardsMessage message) throws IOException {
        // Merging into an object that already has entries appends to them rather than replacing
        // them, while seat and nextTurn are overwritten.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.seat = input.f();
                    break;
                case 2:
                    // Lazy creation keeps entries null when no field 2 is on the wire.
                    if (message.entries == null) {
                        message.entries = new ArrayList<CardEntry>();
                    }
                    // Starting each entry from null keeps the entries independent objects,
                    // appended in read order.
                    message.entries.add(input.a(null, CardEntry.getSchema()));
                    break;
                case 3:
                    message.nextTurn = input.f();
                    break;
                case 4:
                    // The held result is passed in as the existing value, unlike the null used for
                    // entries.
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
    public void writeTo(p output, SendCardsMessage message) throws IOException {
        if (message.seat != null) {
            output.a(1, message.seat, false);
        }
        // Null entries are skipped. For example, entries [a, null, b] writes field 2 twice.
        if (message.entries != null) {
            for (CardEntry entry : message.entries) {
                if (entry != null) {
                    output.a(2, entry, CardEntry.getSchema(), true);
                }
            }
        }
        if (message.nextTurn != null) {
            output.a(3, message.nextTurn, false);
        }
        if (message.result != null) {
            output.a(4, message.result, FinishedMessage.getSchema(), false);
        }
    }
}
