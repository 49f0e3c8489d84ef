package game.app.protocol.data.message.sam;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * One seat of a Sam result: the seat, its cards in the text card code and its score.
 * Fields: seatId = 1, cards = 2, score = 3.
 */
public final class PlayerMessage implements v<PlayerMessage> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerMessage SCHEMA = new PlayerMessage();

    /**
     * Each field is optional: a null one is not written and stays null after a read, while a score
     * of 0 is written.
     */
    private Integer seatId;
    private String cards;
    private Integer score;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<PlayerMessage> getSize() {
        return PlayerMessage.SCHEMA;
    }

    public Integer getSeatId() {
        return this.seatId;
    }

    public void setSeatId(Integer seatId) {
        this.seatId = seatId;
    }

    public String getCards() {
        return this.cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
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
    public void a(m input, PlayerMessage message) throws IOException {
        // Tags may come in any order; the loop does not require seatId to come first.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.seatId = input.f();
                    break;
                case 2:
                    // cards is kept as the text read, with no check on its card code.
                    message.cards = input.k();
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
    public void a(p output, PlayerMessage message) throws IOException {
        // Written in the order seatId, cards, score, whatever order they arrived in.
        if (message.seatId != null) {
            output.a(1, message.seatId, false);
        }
        if (message.cards != null) {
            output.a(2, message.cards, false);
        }
        if (message.score != null) {
            output.a(3, message.score, false);
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(PlayerMessage message) {
        return true;
    }

    /**
     * A new, empty message per read, so SCHEMA stays free of data.
     */
    @Override
    public PlayerMessage e() {
        return new PlayerMessage();
    }
}
