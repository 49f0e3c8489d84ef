/*
 * Event for a take move whose index, count and card are fixed at construction. The drawn card,
 * remaining and points values are filled in afterwards through setters. Until they are set,
 * drawnCard is null and remaining and points read as zero.
 */
package game.phom.event.move;

import game.app.core.cards.Card;
import game.app.phom.PhomGroup;
import game.phom.event.PhomBaseEvent;

import java.util.List;

public class TakeCardEvent extends PhomBaseEvent {

    private static final long serialVersionUID = 1L;

    private final int index;

    private final Card card;
    
    private Card drawnCard;

    private List<PhomGroup> players;

    private int remaining;

    private int points;

	private final int count;

	/**
	 * Note the argument order: count comes between index and card, unlike PickCardEvent's (index,
	 * card).
	 */
	public TakeCardEvent(int index, int count, Card card) {
        super();
        this.index = index;
        this.count = count;
        this.card = card;
    }

    public Card getDrawnCard() {
        return drawnCard;
    }

    public void setDrawnCard(Card drawnCard) {
        this.drawnCard = drawnCard;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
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
        return "PhomTakeCardEvent";
    }

}
