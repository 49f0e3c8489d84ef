package game.core.phom.meld;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;
import game.app.core.cards.Suit;
import game.core.phom.Metrics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds the best way to lay a Phom hand down in melds. A meld is three or four cards of one rank,
 * or three or more consecutive cards of one suit (the ace is low only: A-2-3, never Q-K-A). The
 * melds found share no card, satisfy the condition and are the first of all such ways in the
 * preference; when no way satisfies the condition the result is empty.
 */
public final class MeldFinder {

	private MeldFinder() {
	}

	/**
	 * @param cards the cards in hand
	 * @param required cards that belong to the hand too (taken cards, a card that could be taken)
	 */
	public static Collection<Meld> find(Collection<Card> cards, Collection<Card> required, MeldCondition condition,
			MeldPreference preference) {
		// The LinkedHashSet drops cards that appear in both collections and keeps the first order.
		// That order fixes the candidate order, and so which of two equally preferred layouts
		// wins.
		Set<Card> hand = new LinkedHashSet<Card>(cards);
		hand.addAll(required);
		List<Meld> candidates = candidates(hand);
		Search search = new Search(candidates, condition, preference);
		// The empty layout is judged first, so best is set whenever the condition accepts no melds
		// at all.
		search.run(0, new ArrayList<Meld>(), new HashSet<Card>());
		if (search.best == null) {
			return Collections.emptyList();
		}
		return search.best;
	}

	/** Every meld the hand holds, overlapping ones included. */
	static List<Meld> candidates(Collection<Card> hand) {
		List<Meld> result = new ArrayList<Meld>();

		Map<Rank, List<Card>> byRank = new EnumMap<Rank, List<Card>>(Rank.class);
		Map<Suit, Card[]> bySuit = new EnumMap<Suit, Card[]>(Suit.class);
		for (Card card : hand) {
			List<Card> same = byRank.get(card.getRank());
			if (same == null) {
				same = new ArrayList<Card>(4);
				byRank.put(card.getRank(), same);
			}
			same.add(card);
			Card[] line = bySuit.get(card.getSuit());
			if (line == null) {
				// Indexed by points, 1 to 13. Slot 0 stays empty, and a second card of the same
				// suit and points replaces the first.
				line = new Card[14];
				bySuit.put(card.getSuit(), line);
			}
			line[Metrics.points(card.getRank())] = card;
		}

		for (List<Card> same : byRank.values()) {
			if (same.size() >= 3) {
				result.add(new Meld(new ArrayList<Card>(same)));
			}
			// Four of a kind yields the full set and each of its four three-card subsets. A subset
			// can leave one card free for a run.
			if (same.size() == 4) {
				for (int left = 0; left < 4; left++) {
					List<Card> three = new ArrayList<Card>(same);
					three.remove(left);
					result.add(new Meld(three));
				}
			}
		}

		for (Card[] line : bySuit.values()) {
			// The start stops at 11 so a run has room for three cards; J-Q-K is the highest. The
			// ace only sits at 1, so Q-K-A never forms.
			for (int from = 1; from <= 11; from++) {
				// The end grows while its card is present. 3-4-5-6 from 3 gives 3-4-5 and 3-4-5-6,
				// and the start at 4 later gives 4-5-6.
				for (int to = from + 2; to <= 13 && line[to] != null; to++) {
					boolean run = true;
					for (int i = from; i < to; i++) {
						if (line[i] == null) {
							run = false;
							break;
						}
					}
					if (!run) {
						// A gap ends every run from this start. The next start tries again.
						break;
					}
					List<Card> seq = new ArrayList<Card>(to - from + 1);
					for (int i = from; i <= to; i++) {
						seq.add(line[i]);
					}
					result.add(new Meld(seq));
				}
			}
		}
		return result;
	}

	/**
	 * Depth-first over the candidates by index. Each set of disjoint candidates is visited once,
	 * the empty one first.
	 */
	private static final class Search {
		private final List<Meld> candidates;
		private final MeldCondition condition;
		private final MeldPreference preference;
		List<Meld> best;

		Search(List<Meld> candidates, MeldCondition condition, MeldPreference preference) {
			this.candidates = candidates;
			this.condition = condition;
			this.preference = preference;
		}

		void run(int from, List<Meld> chosen, Set<Card> used) {
			// Every partial layout is judged, not only the largest. A tie keeps the earlier best,
			// because only a strictly better layout replaces it.
			if (condition.accepts(chosen) && (best == null || preference.compare(chosen, best) < 0)) {
				// The layout is copied, because chosen keeps changing as the search goes on.
				best = new ArrayList<Meld>(chosen);
			}
			for (int i = from; i < candidates.size(); i++) {
				Meld meld = candidates.get(i);
				// Melds that share a card are never chosen together.
				if (Collections.disjoint(meld.getCards(), used)) {
					chosen.add(meld);
					used.addAll(meld.getCards());
					// Going on from i + 1 makes each combination come up once, in index order.
					run(i + 1, chosen, used);
					// These removals undo the two additions above, so the caller's lists are as
					// before when the call returns.
					used.removeAll(meld.getCards());
					chosen.remove(chosen.size() - 1);
				}
			}
		}
	}
}
