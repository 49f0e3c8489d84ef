package game.app.network.proto.packet.lieng;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * LIENG_DEAL: the cards dealt to a seat (text card codec).
 * Fields: seat = 1, cards = 2.
 */
public final class DealPacket implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final DealPacket SCHEMA = new DealPacket();

    /**
     * Null until read; a null field is left out when written.
     */
    private Integer seat;
    private String cards;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException for any message that is not a DealPacket.
        mergeFrom(input, (DealPacket) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (DealPacket) message);
    }

    @Override
    public boolean a(Object message) {
        // No field is required, so every message passes.
        return true;
    }

    @Override
    public Object e() {
        // Each call returns a fresh, empty DealPacket; the shared SCHEMA is never returned.
        return new DealPacket();
    }

    public static v<DealPacket> getSchema() {
        return DealPacket.SCHEMA;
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

    /**
     * Reads fields until a 0 tag; unknown tags are skipped.
     */
    public void mergeFrom(m input, DealPacket message) throws IOException {
        // A field that comes twice is assigned again, so the last value is kept.
        for (int number = input.a(this); number != 0; number = input.a(this)) {
            switch (number) {
                case 1:
                    message.seat = input.f();
                    break;
                case 2:
                    message.cards = input.k();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, DealPacket message) throws IOException {
        if (message.seat != null) {
            output.a(1, message.seat, false);
        }
        if (message.cards != null) {
            output.a(2, message.cards, false);
        }
    }
}
