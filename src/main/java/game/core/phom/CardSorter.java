package game.core.phom;

import game.app.core.cards.Card;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * Orders a Phom hand and finds its half-melds (cạ). analyze sorts the given cards into
 * groupedCards (another card of the same rank is there) and linkedCards (another card of the same
 * suit is one or two ranks away), so a third card would make a meld of either. order compares by
 * Phom points, highest first, then by suit; secondaryOrder compares by suit alone.
 */
public final class CardSorter implements Comparator<Card> {

	/**
	 * There is a single instance. The sets below are static, so every caller shares the result of
	 * the last analyze, and each analyze replaces it.
	 */
	public static final CardSorter order = new CardSorter();

	/** Same order as {@link #order}, for laid-down melds. */
	public static final Comparator<Card> comparator = order;

	public static final Comparator<Card> secondaryOrder = new Comparator<Card>() {
		@Override
		public int compare(Card c1, Card c2) {
			return c1.getSuit().compareTo(c2.getSuit());
		}
	};

	/** The cards of the last analyze. */
	public static final Set<Card> allCards = new HashSet<Card>();
	/**
	 * These are subsets of allCards. A card can be in both sets when it has different partners.
	 */
	public static final Set<Card> groupedCards = new HashSet<Card>();
	public static final Set<Card> linkedCards = new HashSet<Card>();

	private CardSorter() {
	}

	public void reset() {
		allCards.clear();
		groupedCards.clear();
		linkedCards.clear();
	}

	public void analyze(Collection<Card> cards) {
		reset();
		allCards.addAll(cards);
		for (Card a : cards) {
			for (Card b : cards) {
				// Identity, not equals, skips the card itself. Two distinct but equal Card objects
				// still count as partners.
				if (a == b) {
					continue;
				}
				// The same-rank test comes first. A pair of the same rank is never also tested for
				// a run.
				if (a.getRank() == b.getRank()) {
					groupedCards.add(a);
				} else if (a.getSuit() == b.getSuit()
						&& Math.abs(Metrics.points(a.getRank()) - Metrics.points(b.getRank())) <= 2) {
					// A gap of at most 2 points in one suit leaves room for a third card: 5 and 7
					// need the 6, and 5 and 6 need a 4 or a 7.
					linkedCards.add(a);
				}
			}
		}
	}

	@Override
	public int compare(Card c1, Card c2) {
		// The operands are reversed, so the order is descending: a king (13) sorts before a queen
		// (12).
		int diff = Metrics.points(c2.getRank()) - Metrics.points(c1.getRank());
		if (diff != 0) {
			return diff;
		}
		// Ties are also broken in descending order, by suit.
		return secondaryOrder.compare(c2, c1);
	}
}
