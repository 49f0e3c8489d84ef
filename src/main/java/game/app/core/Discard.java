package game.app.core;

import game.app.core.cards.Card;

import java.util.List;

/**
 * The last move at a card table, sent in a room-state snapshot so that a rejoining client knows
 * whose trick or turn it is: the seat that moved, one number that goes with it (the cards that
 * seat has left, or the seconds left on its turn) and, when known, the cards it played. The seat
 * and the number are boxed and may be null.
 */
public class Discard {

    private final Integer seat;
    private final Integer value;
    /**
     * Stored as given and left null by the constructor.
     */
    private List<Card> cards;

    /**
     * Seat and value are fixed once built. Only the cards can be set later.
     */
    public Discard(Integer seat, Integer value) {
        this.seat = seat;
        this.value = value;
    }

    public Integer getSeat() {
        return seat;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Null until the cards are set.
     */
    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }
}
