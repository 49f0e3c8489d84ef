/*
 * Delayed cleanup for CardHand: finishes each snapshot actor's actions, removes it from its
 * parent, then empties the hand's history and current deal.
 */
package game.result.ui;

import game.core.graphics.card.CardActor;

import java.util.Iterator;
import java.util.List;

class RemoveCardsTask implements Runnable {
	final CardHand owner;
	final List<CardActor> cards;

	RemoveCardsTask(CardHand owner, List<CardActor> cards) {
		this.owner = owner;
		this.cards = cards;
	}

	public void run() {
		for (Iterator<CardActor> i = this.cards.iterator(); i.hasNext();) {
			CardActor c = i.next();
			c.act(999.0f);
			i.remove();
			c.remove();
		}
		this.owner.history.clear();
		this.owner.currentCards.clear();
	}
}
