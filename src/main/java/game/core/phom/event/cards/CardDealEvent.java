/*
 * Carries an int index and a collection of cards; setItems stores the caller's collection itself,
 * so later changes to it show through getItems.
 */
package game.core.phom.event.cards;

import game.app.core.cards.Card;
import game.phom.event.PhomGameEvent;

import java.util.Collection;

public class CardDealEvent extends PhomGameEvent {

	private static final long serialVersionUID = 1L;

	private int index;
	private Collection<Card> cards;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Collection<Card> getItems() {
		return cards;
	}

	public void setItems(Collection<Card> cards) {
		this.cards = cards;
	}
}
