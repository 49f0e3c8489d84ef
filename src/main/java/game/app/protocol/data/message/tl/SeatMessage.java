package game.app.protocol.data.message.tl;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * One seat of a Tien len result: the seat, its cards in the text card code and its score.
 * Fields: seatIndex = 1, cardsCode = 2, score = 3.
 */
public final class SeatMessage implements v<SeatMessage> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final SeatMessage SCHEMA = new SeatMessage();

    /**
     * seatIndex and score stay null when absent. A received 0 is kept as 0, so null and 0 mean
     * different things.
     */
    private Integer seatIndex;
    private String cardsCode;
    private Integer score;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<SeatMessage> getSize() {
        return SeatMessage.SCHEMA;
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

    public Integer getScore() {
        return this.score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value. Unknown tags go
     * back to the input.
     */
    @Override
    public void a(m input, SeatMessage message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.seatIndex = input.f();
                    break;
                case 2:
                    // The card code is stored as the received text; nothing here parses it.
                    message.cardsCode = input.k();
                    break;
                case 3:
                    message.score = input.f();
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
    @Override
    public void a(p output, SeatMessage message) throws IOException {
        if (message.seatIndex != null) {
            // Null fields are omitted, so reading the output back gives a SeatMessage with the
            // same fields null.
            output.a(1, message.seatIndex, false);
        }
        if (message.cardsCode != null) {
            output.a(2, message.cardsCode, false);
        }
        if (message.score != null) {
            output.a(3, message.score, false);
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(SeatMessage message) {
        // Always true; a seat with no index, cards or score is still accepted.
        return true;
    }

    @Override
    public SeatMessage e() {
        return new SeatMessage();
    }
}
