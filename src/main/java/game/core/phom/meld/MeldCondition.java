package game.core.phom.meld;

import game.app.core.cards.Card;

import java.util.Collection;
import java.util.Set;

/**
 * The Phom rule for cards taken from the discard pile: every taken card must end in a meld, and no
 * meld may hold two taken cards.
 */
public class MeldCondition {

	/**
	 * The set is not copied. The caller's later changes to it change what accepts checks.
	 */
	private final Set<Card> takenCards;

	public MeldCondition(Set<Card> takenCards) {
		this.takenCards = takenCards;
	}

	public boolean accepts(Collection<Meld> melds) {
		int melded = 0;
		for (Meld meld : melds) {
			int taken = 0;
			for (Card card : meld.getCards()) {
				if (takenCards.contains(card)) {
					taken++;
				}
			}
			// One meld with two taken cards rejects the whole layout.
			if (taken > 1) {
				return false;
			}
			melded += taken;
		}
		// Counts card by card. With no taken cards, every layout passes, the empty one too.
		return melded == takenCards.size();
	}
}
