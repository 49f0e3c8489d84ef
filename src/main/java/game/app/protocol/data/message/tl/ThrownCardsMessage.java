package game.app.protocol.data.message.tl;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * TL_THROWN_CARDS_CMD: the seat that played and its cards, then the round-finished mark,
 * the next turn, the results and the seats' cards.
 * Fields: seatIndex = 1, cardsCode = 2, noData = 3, timeout = 4, results = 5, cardsInfo = 6.
 */
public final class ThrownCardsMessage implements v<ThrownCardsMessage> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final ThrownCardsMessage SCHEMA = new ThrownCardsMessage();

    private Integer seatIndex;
    private String cardsCode;
    /**
     * noData is written as 1 or 0; only null leaves field 3 out entirely.
     */
    private Boolean noData;
    private Integer timeout;
    /**
     * Two kinds of seat data: results is a flat list of field-5 entries, while cardsInfo is one
     * nested FinishedMessageTl with its own seat list.
     */
    private List<SeatMessage> results;
    private FinishedMessageTl cardsInfo;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<ThrownCardsMessage> getSize() {
        return ThrownCardsMessage.SCHEMA;
    }

    public Integer getSeatIndex() {
        return this.seatIndex;
    }

    public void setSeatIndex(Integer seatIndex) {
        this.seatIndex = seatIndex;
    }

    public String getCardsCode() {
        return this.cardsCode;
    }

    public void setCardsCode(String cardsCode) {
        this.cardsCode = cardsCode;
    }

    public Boolean getNoData() {
        return this.noData;
    }

    public void setNoData(Boolean noData) {
        this.noData = noData;
    }

    public Integer getTimeout() {
        return this.timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public List<SeatMessage> getResults() {
        return this.results;
    }

    public void setResults(List<SeatMessage> results) {
        this.results = results;
    }

    public FinishedMessageTl getCardsInfo() {
        // There is no setter, so within this class only reading field 6 sets cardsInfo.
        return this.cardsInfo;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended. Unknown tags go back to the input.
     */
    @Override
    public void a(m input, ThrownCardsMessage message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.seatIndex = input.f();
                    break;
                case 2:
                    message.cardsCode = input.k();
                    break;
                // Any nonzero value reads as true; only 0 gives false.
                case 3:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.noData = input.f() != 0;
                    break;
                case 4:
                    message.timeout = input.f();
                    break;
                case 5:
                    if (message.results == null) {
                        message.results = new ArrayList<SeatMessage>();
                    }
                    // Each field 5 adds a separate SeatMessage built from null, in wire order.
                    message.results.add(input.a(null, SeatMessage.getSize()));
                    break;
                case 6:
                    // This is a single nested message, so a repeated field 6 passes the earlier
                    // cardsInfo back in rather than adding a second one.
                    message.cardsInfo = input.a(message.cardsInfo, FinishedMessageTl.getSize());
                    break;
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
    @Override
    public void a(p output, ThrownCardsMessage message) throws IOException {
        if (message.seatIndex != null) {
            output.a(1, message.seatIndex, false);
        }
        if (message.cardsCode != null) {
            output.a(2, message.cardsCode, false);
        }
        if (message.noData != null) {
            output.a(3, message.noData ? 1 : 0, false);
        }
        if (message.timeout != null) {
            output.a(4, message.timeout, false);
        }
        // Null entries are skipped. A results list of 4 with one null sends 3 entries.
        if (message.results != null) {
            for (SeatMessage entry : message.results) {
                if (entry != null) {
                    output.a(5, entry, SeatMessage.getSize(), true);
                }
            }
        }
        if (message.cardsInfo != null) {
            // Written last, after all result entries, to keep number order.
            output.a(6, message.cardsInfo, FinishedMessageTl.getSize(), false);
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(ThrownCardsMessage message) {
        return true;
    }

    @Override
    public ThrownCardsMessage e() {
        return new ThrownCardsMessage();
    }
}
