/*
 * Event carrying a dealt collection of cards and a count, built either empty or from both values.
 * Its getters expose these plus a player-group list, and toString always returns a fixed label.
 */
package game.phom.event;

import game.app.core.cards.Card;
import game.app.phom.PhomGroup;

import java.util.Collection;
import java.util.List;

public class DealCardsEvent extends PhomBaseEvent {

    private static final long serialVersionUID = 1L;

    private Collection<Card> cards;
    private int count;
    private List<PhomGroup> players;

    public DealCardsEvent() {
    }

    /**
     * Keeps the given collection reference as it is, and the count is stored on its own rather
     * than taken from the collection's size.
     */
    public DealCardsEvent(Collection<Card> cards, int count) {
        super();
        this.cards = cards;
        this.count = count;
    }

    public Collection<Card> getCards() {
        return cards;
    }

    public int getCount() {
        return count;
    }

    public List<PhomGroup> getPlayers() {
        return players;
    }

    @Override
    public String toString() {
        return "PhomDealCardsEvent";
    }

}
