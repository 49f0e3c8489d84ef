package game.app.network.proto.packet.maubinh;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Mau binh result: one seat's hand (chi) with its text-encoded cards and its points.
 * Fields: seat = 1, cards = 2, points = 3.
 */
public final class CardPacket implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final CardPacket SCHEMA = new CardPacket();

    /**
     * Null means not sent. A points value of 0 is real data and is still written; only null is
     * left out.
     */
    private Integer seat;
    private String cards;
    private Integer points;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // A message of any other type fails here with a ClassCastException.
        mergeFrom(input, (CardPacket) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (CardPacket) message);
    }

    @Override
    public boolean a(Object message) {
        return true;
    }

    @Override
    public Object e() {
        return new CardPacket();
    }

    public static v<CardPacket> getSchema() {
        // Returns the same instance on every call. Its fields stay null because mergeFrom fills
        // the message passed in, not this.
        return CardPacket.SCHEMA;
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

    public Integer getPoints() {
        return this.points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    /**
     * Reads fields until a 0 tag; unknown tags are skipped.
     */
    public void mergeFrom(m input, CardPacket message) throws IOException {
        // Merging into a packet that already has values keeps any field the input lacks. A field
        // seen twice keeps the last value read.
        for (int number = input.a(this); number != 0; number = input.a(this)) {
            switch (number) {
                case 1:
                    message.seat = input.f();
                    break;
                case 2:
                    message.cards = input.k();
                    break;
                case 3:
                    message.points = input.f();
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
    public void writeTo(p output, CardPacket message) throws IOException {
        if (message.seat != null) {
            output.a(1, message.seat, false);
        }
        if (message.cards != null) {
            output.a(2, message.cards, false);
        }
        if (message.points != null) {
            output.a(3, message.points, false);
        }
    }
}
