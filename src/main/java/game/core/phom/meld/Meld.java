package game.core.phom.meld;

import game.app.core.cards.Card;

import java.util.Collections;
import java.util.List;

/**
 * A phom in a hand: three or more cards of one rank, or three or more consecutive cards of one
 * suit.
 */
public class Meld {

	private final List<Card> cards;

	public Meld(List<Card> cards) {
		// This is a read-only view. The list passed in is not copied, so later changes to it show
		// up in this meld.
		this.cards = Collections.unmodifiableList(cards);
	}

	public List<Card> getCards() {
		return cards;
	}

	public boolean contains(Card card) {
		return cards.contains(card);
	}
}
