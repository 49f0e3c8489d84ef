package game.app.proto.gen.message.phom;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * PH_TAKE_CARD: the seat that ate the discarded card, the card, the points, the cards remaining
 * and the card drawn instead.
 * Fields: seat = 1, takenCard = 2, points = 3, remaining = 4, drawnCard = 5, result = 6.
 */
public final class TakeCardMessage implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final TakeCardMessage SCHEMA = new TakeCardMessage();

    /**
     * Each field is a nullable wrapper, so null means not set. writeTo leaves null fields out, and
     * mergeFrom leaves alone any field whose tag never arrives.
     */
    private Integer seat;
    private String takenCard;
    private Integer points;
    private Integer remaining;
    private String drawnCard;
    private FinishedMessage result;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException if the object passed in is not a TakeCardMessage.
        mergeFrom(input, (TakeCardMessage) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (TakeCardMessage) message);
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
        // Returns a fresh instance on every call, so the returned object never shares state with
        // SCHEMA.
        return new TakeCardMessage();
    }

    public static v<TakeCardMessage> getSchema() {
        // Returns the one shared instance. Its setters should not be called, because every caller
        // of getSchema sees the same object.
        return TakeCardMessage.SCHEMA;
    }

    public Integer getSeat() {
        return this.seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public String getTakenCard() {
        return this.takenCard;
    }

    public void setTakenCard(String takenCard) {
        this.takenCard = takenCard;
    }

    public Integer getPoints() {
        return this.points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public Integer getRemaining() {
        return this.remaining;
    }

    public void setRemaining(Integer remaining) {
        this.remaining = remaining;
    }

    public String getDrawnCard() {
        return this.drawnCard;
    }

    public void setDrawnCard(String drawnCard) {
        this.drawnCard = drawnCard;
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
    public void mergeFrom(m input, TakeCardMessage message) throws IOException {
        // The first tag is read before the loop and each later tag at the bottom of it. A 0 as the
        // very first tag returns at once and leaves the message unchanged.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.seat = input.f();
                    break;
                case 2:
                    message.takenCard = input.k();
                    break;
                case 3:
                    message.points = input.f();
                    break;
                case 4:
                    message.remaining = input.f();
                    break;
                case 5:
                    message.drawnCard = input.k();
                    break;
                case 6:
                    // FinishedMessage is not imported, so this is the phom package's class, not
                    // the Ba cay one.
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
    public void writeTo(p output, TakeCardMessage message) throws IOException {
        if (message.seat != null) {
            // Each tag number written here must match the case for the same field in mergeFrom. If
            // they differ, the value lands in another field or falls to the default branch.
            output.a(1, message.seat, false);
        }
        if (message.takenCard != null) {
            output.a(2, message.takenCard, false);
        }
        if (message.points != null) {
            output.a(3, message.points, false);
        }
        if (message.remaining != null) {
            output.a(4, message.remaining, false);
        }
        if (message.drawnCard != null) {
            output.a(5, message.drawnCard, false);
        }
        if (message.result != null) {
            output.a(6, message.result, FinishedMessage.getSchema(), false);
        }
    }
}
