package game.app.proto.gen.message.phom;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * PH_THROW_CARD: the seat that discarded, the card, the next turn, whether a turn round ended,
 * whether cards are dealt on and which.
 * Fields: seat = 1, card = 2, nextTurn = 3, turnInfo = 4, deal = 5, dealtCards = 6, result = 7.
 */
public final class ThrowCardMessage implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final ThrowCardMessage SCHEMA = new ThrowCardMessage();

    /**
     * Each field is a nullable wrapper, so null means not set. writeTo leaves null fields out, and
     * mergeFrom leaves alone any field whose tag never arrives.
     */
    private Integer seat;
    private String card;
    private Integer nextTurn;
    private Integer turnInfo;
    /**
     * turnInfo and deal are kept as Integer, not Boolean, so values other than 0 and 1 pass
     * through unchanged.
     */
    private Integer deal;
    private String dealtCards;
    private FinishedMessage result;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException if the object passed in is not a ThrowCardMessage.
        mergeFrom(input, (ThrowCardMessage) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (ThrowCardMessage) message);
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
        return new ThrowCardMessage();
    }

    public static v<ThrowCardMessage> getSchema() {
        // Returns the one shared instance. Its setters should not be called, because every caller
        // of getSchema sees the same object.
        return ThrowCardMessage.SCHEMA;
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

    public Integer getNextTurn() {
        return this.nextTurn;
    }

    public void setNextTurn(Integer nextTurn) {
        this.nextTurn = nextTurn;
    }

    public Integer getTurnInfo() {
        return this.turnInfo;
    }

    public void setTurnInfo(Integer turnInfo) {
        this.turnInfo = turnInfo;
    }

    public Integer getDeal() {
        return this.deal;
    }

    public void setDeal(Integer deal) {
        this.deal = deal;
    }

    public String getDealtCards() {
        return this.dealtCards;
    }

    public void setDealtCards(String dealtCards) {
        this.dealtCards = dealtCards;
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
    public void mergeFrom(m input, ThrowCardMessage message) throws IOException {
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
                    message.card = input.k();
                    break;
                case 3:
                    message.nextTurn = input.f();
                    break;
                case 4:
                    message.turnInfo = input.f();
                    break;
                case 5:
                    message.deal = input.f();
                    break;
                case 6:
                    message.dealtCards = input.k();
                    break;
                case 7:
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
    public void writeTo(p output, ThrowCardMessage message) throws IOException {
        if (message.seat != null) {
            // Each tag number written here must match the case for the same field in mergeFrom. If
            // they differ, the value lands in another field or falls to the default branch.
            output.a(1, message.seat, false);
        }
        if (message.card != null) {
            output.a(2, message.card, false);
        }
        if (message.nextTurn != null) {
            output.a(3, message.nextTurn, false);
        }
        if (message.turnInfo != null) {
            output.a(4, message.turnInfo, false);
        }
        if (message.deal != null) {
            output.a(5, message.deal, false);
        }
        if (message.dealtCards != null) {
            output.a(6, message.dealtCards, false);
        }
        if (message.result != null) {
            output.a(7, message.result, FinishedMessage.getSchema(), false);
        }
    }
}
