package game.core.phom;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;

import java.util.Collection;

/**
 * Phom points: ace 1, two to ten their number, jack 11, queen 12, king 13. A hand's points are
 * the sum over its cards not laid down; the lowest total wins the round.
 */
public final class Metrics {

	private Metrics() {
	}

	public static int points(Rank rank) {
		switch (rank) {
		case ACE: return 1;
		case DEUCE: return 2;
		case THREE: return 3;
		case FOUR: return 4;
		case FIVE: return 5;
		case SIX: return 6;
		case SEVEN: return 7;
		case EIGHT: return 8;
		case NINE: return 9;
		case TEN: return 10;
		case JACK: return 11;
		case QUEEN: return 12;
		// KING, and any rank not listed above, scores 13.
		default: return 13;
		}
	}

	public static long sum(Collection<Card> cards) {
		// The total is a long, so the sum of any collection fits. For example, K, Q, A gives 26.
		long total = 0;
		for (Card card : cards) {
			total += points(card.getRank());
		}
		return total;
	}
}
