package game.core.phom.meld;

import game.app.core.cards.Card;
import game.core.phom.Metrics;

import java.util.Collection;
import java.util.Comparator;
import java.util.Set;

/**
 * Orders two ways of melding one hand, the better first: the one that leaves fewer points in hand
 * (more points melded), then the one that melds more cards, then the one whose melds with taken
 * cards bind fewer cards of the own hand.
 */
public class MeldPreference implements Comparator<Collection<Meld>> {

	private final Set<Card> takenCards;

	public MeldPreference(Set<Card> takenCards) {
		this.takenCards = takenCards;
	}

	@Override
	public int compare(Collection<Meld> m1, Collection<Meld> m2) {
		// m2 comes first, so more melded points sort earlier: 30 melded beats 24.
		int diff = Long.compare(points(m2), points(m1));
		if (diff != 0) {
			return diff;
		}
		// With equal points, the layout that melds more cards comes first.
		diff = Integer.compare(count(m2), count(m1));
		if (diff != 0) {
			return diff;
		}
		// Finally, fewer bound cards come first.
		return Integer.compare(bound(m1), bound(m2));
	}

	private static long points(Collection<Meld> melds) {
		long sum = 0;
		for (Meld meld : melds) {
			sum += Metrics.sum(meld.getCards());
		}
		return sum;
	}

	private static int count(Collection<Meld> melds) {
		int count = 0;
		for (Meld meld : melds) {
			count += meld.getCards().size();
		}
		return count;
	}

	private int bound(Collection<Meld> melds) {
		int count = 0;
		for (Meld meld : melds) {
			for (Card card : meld.getCards()) {
				if (takenCards.contains(card)) {
					// Each meld holding a taken card adds all of its cards once. A four-card run
					// with one taken card binds 4, and the break keeps a second taken card from
					// counting it again.
					count += meld.getCards().size();
					break;
				}
			}
		}
		return count;
	}
}
