package game.app.protocol.data.message.sam;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * SAM_DEAL_CARDS: the own hand in the text card code, and the seats when known.
 * Fields: cards = 1, players = 2.
 */
public final class DealCardsMessage implements v<DealCardsMessage> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final DealCardsMessage SCHEMA = new DealCardsMessage();

    /**
     * Both fields stay null until their tag is read or a setter is called; a null field is absent
     * and is not written.
     */
    private String cards;
    private FinishedMessage players;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<DealCardsMessage> getSize() {
        return DealCardsMessage.SCHEMA;
    }

    public String getCards() {
        return this.cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public FinishedMessage getPlayers() {
        return this.players;
    }

    public void setPlayers(FinishedMessage players) {
        this.players = players;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value. Unknown tags go
     * back to the input.
     */
    @Override
    public void a(m input, DealCardsMessage message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.cards = input.k();
                    break;
                case 2:
                    // The current players value is passed in, so a second tag 2 is handed the
                    // object built by the first instead of a fresh one.
                    message.players = input.a(message.players, FinishedMessage.getSize());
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
    public void a(p output, DealCardsMessage message) throws IOException {
        if (message.cards != null) {
            output.a(1, message.cards, false);
        }
        if (message.players != null) {
            output.a(2, message.players, FinishedMessage.getSize(), false);
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(DealCardsMessage message) {
        return true;
    }

    /**
     * Each read needs its own instance from here; the shared SCHEMA goes to every caller and must
     * never be filled.
     */
    @Override
    public DealCardsMessage e() {
        return new DealCardsMessage();
    }
}
