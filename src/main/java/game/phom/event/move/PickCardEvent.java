/*
 * Event for a pick move whose index and card are final and set at construction. It also has a
 * getter for a player-group list, and toString returns a fixed label.
 */
package game.phom.event.move;

import game.app.core.cards.Card;
import game.app.phom.PhomGroup;
import game.phom.event.PhomBaseEvent;

import java.util.List;

public class PickCardEvent extends PhomBaseEvent {

    private static final long serialVersionUID = 1L;

    private final int index;

    private final Card card;

    private List<PhomGroup> players;

    /**
     * Arguments are taken in the order index, then card.
     */
    public PickCardEvent(int index, Card card) {
        super();
        this.index = index;
        this.card = card;
    }

    public int getIndex() {
        return index;
    }

    public Card getCard() {
        return card;
    }

    public List<PhomGroup> getPlayers() {
        return players;
    }

    @Override
    public String toString() {
        return "PhomPickCardEvent";
    }

}
