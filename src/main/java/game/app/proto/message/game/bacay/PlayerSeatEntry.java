package game.app.proto.message.game.bacay;

import game.app.proto.gen.message.common.PlayerMessage;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * One seat in a Ba cay room state: the player, the bet, the dealt, revealed and
 * hand cards as card text.
 * Fields: player = 1, bet = 2, cards = 3, revealedCards = 4, handCards = 5.
 */
public final class PlayerSeatEntry implements v<PlayerSeatEntry> {
    static final PlayerSeatEntry SCHEMA = new PlayerSeatEntry();

    /**
     * The nested player uses PlayerMessage's schema from the common package. A change to that
     * class changes what field 1 reads and writes.
     */
    private PlayerMessage player;
    /**
     * Null means not set. A bet of 0 is still written, because only null is left out.
     */
    private Integer bet;
    /**
     * cards, revealedCards and handCards are three separate strings on tags 3, 4 and 5. Changing a
     * tag in only one of mergeFrom and writeTo moves card text into the wrong field.
     */
    private String cards;
    private String revealedCards;
    private String handCards;

    /**
     * The schema, under the name BacayMessageParser calls; static, so nested messages reach it
     * without an instance.
     */
    public static v<PlayerSeatEntry> getFieldId() {
        return SCHEMA;
    }

    public PlayerMessage getPlayer() {
        return this.player;
    }

    public void setPlayer(PlayerMessage player) {
        this.player = player;
    }

    public Integer getBet() {
        return this.bet;
    }

    public void setBet(Integer bet) {
        this.bet = bet;
    }

    public String getCards() {
        return this.cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public String getRevealedCards() {
        return this.revealedCards;
    }

    public void setRevealedCards(String revealedCards) {
        this.revealedCards = revealedCards;
    }

    public String getHandCards() {
        return this.handCards;
    }

    public void setHandCards(String handCards) {
        this.handCards = handCards;
    }

    // Schema callbacks in protostuff's short names, handing on to the named methods below.
    @Override
    public void a(m input, PlayerSeatEntry message) throws IOException {
        mergeFrom(input, message);
    }

    @Override
    public void a(p output, PlayerSeatEntry message) throws IOException {
        writeTo(output, message);
    }

    @Override
    public PlayerSeatEntry e() {
        // Returns a fresh instance on every call, so the returned object never shares state with
        // SCHEMA.
        return new PlayerSeatEntry();
    }

    @Override
    public boolean a(PlayerSeatEntry message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, list entries
     * are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, PlayerSeatEntry message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // Field 1 is the only nested message. The other four fields are integers or
                    // card text.
                    message.player = input.a(message.player, PlayerMessage.getSchema());
                    break;
                case 2:
                    message.bet = input.f();
                    break;
                case 3:
                    message.cards = input.k();
                    break;
                case 4:
                    message.revealedCards = input.k();
                    break;
                case 5:
                    message.handCards = input.k();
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
    public void writeTo(p output, PlayerSeatEntry message) throws IOException {
        if (message.player != null) {
            // The player is written with the same schema that mergeFrom reads it with, so both
            // sides stay in step.
            output.a(1, message.player, PlayerMessage.getSchema(), false);
        }
        if (message.bet != null) {
            output.a(2, message.bet, false);
        }
        if (message.cards != null) {
            output.a(3, message.cards, false);
        }
        if (message.revealedCards != null) {
            output.a(4, message.revealedCards, false);
        }
        if (message.handCards != null) {
            output.a(5, message.handCards, false);
        }
    }
}
