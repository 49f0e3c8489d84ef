/*
 * Holds one player's arranged cards and seat number, and is marked Serializable.
 */
package game.room.model;

import game.app.core.cards.Card;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

/** Thông tin phần xếp bài của người chơi. */

public class PlayerPosition implements Serializable {
    /**
     * Defaults to an immutable empty list, so getCards is non-null until setCards replaces it;
     * adding to the default list throws.
     */
    private Collection<Card> cards = Collections.emptyList();
    private int seat;

    public Collection<Card> getCards() {
        return cards;
    }

    public void setCards(Collection<Card> cards) {
        this.cards = cards;
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    /**
     * Prints only the cards; the seat is left out.
     */
    @Override
    public String toString() {
        return "position: " + cards;
    }
}
