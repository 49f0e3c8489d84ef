/*
 * Holds a thrown card and its index, both final and fixed at construction. toString returns only
 * the class name, so log output does not show which card was thrown.
 */
package game.core.phom.event.discard;

import game.app.core.cards.Card;
import game.app.phom.PhomGroup;
import game.phom.event.PhomBaseEvent;

import java.util.List;

public class PhomThrowCardEvent extends PhomBaseEvent {

	private static final long serialVersionUID = 1L;
	private final int cardIndex;
	private final Card card;
	private List<PhomGroup> players;

	public PhomThrowCardEvent(int cardIndex, Card card) {
		this.cardIndex = cardIndex;
		this.card = card;
	}

	public int getCardIndex() {
		return cardIndex;
	}

	public Card getCard() {
		return card;
	}

	public List<PhomGroup> getPlayers() {
		return players;
	}

	@Override
	public String toString() {
		return "PhomThrowCardEvent";
	}
}
