package game.app.proto.gen.message.phom;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * PH_REVEAL_PHOMS: the seat laying down its phoms, the phoms, whether cards are dealt on and
 * which, the next turn.
 * Fields: seat = 1, phoms = 2, deal = 3, dealtCards = 4, nextTurn = 5, result = 6.
 */
public final class RevealPhomsMessage implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RevealPhomsMessage SCHEMA = new RevealPhomsMessage();

    private Integer seat;
    private List<CardInfo> phoms;
    /**
     * deal is a plain Integer, so any set value, including 0, is written as field 3.
     */
    private Integer deal;
    /**
     * Null unless set or read. dealtCards is written regardless of deal, so nothing in this class
     * keeps the two fields consistent with each other.
     */
    private String dealtCards;
    private Integer nextTurn;
    /**
     * Null unless set or read. Field 6 is then left out.
     */
    private FinishedMessage result;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (RevealPhomsMessage) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (RevealPhomsMessage) message);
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
        return new RevealPhomsMessage();
    }

    public static v<RevealPhomsMessage> getSchema() {
        return RevealPhomsMessage.SCHEMA;
    }

    public Integer getSeat() {
        return this.seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public List<CardInfo> getPhoms() {
        return this.phoms;
    }

    public void setPhoms(List<CardInfo> phoms) {
        this.phoms = phoms;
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
    public void mergeFrom(m input, RevealPhomsMessage message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.seat = input.f();
                    break;
                case 2:
                    if (message.phoms == null) {
                        message.phoms = new ArrayList<CardInfo>();
                    }
                    // Field 2 entries are appended in the order read, so phom order on the wire is
                    // kept. Passing null starts each one as a new CardInfo.
                    message.phoms.add(input.a(null, CardInfo.getSchema()));
                    break;
                case 3:
                    message.deal = input.f();
                    break;
                case 4:
                    message.dealtCards = input.k();
                    break;
                case 5:
                    message.nextTurn = input.f();
                    break;
                case 6:
                    // The held result is passed in as the existing value, unlike the null passed
                    // for each phom entry.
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
    public void writeTo(p output, RevealPhomsMessage message) throws IOException {
        if (message.seat != null) {
            output.a(1, message.seat, false);
        }
        // A null entry is dropped, so fewer field 2 entries can be written than phoms.size().
        if (message.phoms != null) {
            for (CardInfo entry : message.phoms) {
                if (entry != null) {
                    output.a(2, entry, CardInfo.getSchema(), true);
                }
            }
        }
        if (message.deal != null) {
            output.a(3, message.deal, false);
        }
        if (message.dealtCards != null) {
            output.a(4, message.dealtCards, false);
        }
        if (message.nextTurn != null) {
            output.a(5, message.nextTurn, false);
        }
        if (message.result != null) {
            output.a(6, message.result, FinishedMessage.getSchema(), false);
        }
    }
}
