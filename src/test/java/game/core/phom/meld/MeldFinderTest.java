package game.core.phom.meld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.app.core.cards.Card;
import game.core.phom.CardSorter;
import game.core.phom.Metrics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class MeldFinderTest {

	/**
	 * Taken cards are passed apart from the hand, yet they appear in the melds found. The same set
	 * serves as the required cards, the condition and the preference.
	 */
	private static Collection<Meld> find(List<Card> hand, Card... taken) {
		Set<Card> required = new HashSet<Card>(Arrays.asList(taken));
		return MeldFinder.find(hand, required, new MeldCondition(required), new MeldPreference(required));
	}

	private static Set<Set<Card>> cardsOf(Collection<Meld> melds) {
		Set<Set<Card>> result = new HashSet<Set<Card>>();
		for (Meld meld : melds) {
			// A set of sets, so neither the order of the melds nor the order of the cards matters.
			result.add(new HashSet<Card>(meld.getCards()));
		}
		return result;
	}

	private static Set<Card> set(Card... cards) {
		return new HashSet<Card>(Arrays.asList(cards));
	}

	@SafeVarargs
	private static Set<Set<Card>> melds(Set<Card>... melds) {
		return new HashSet<Set<Card>>(Arrays.asList(melds));
	}

	@Test
	public void findsSetsAndRunsAndKeepsTheMostPoints() {
		// 5-6-7 of hearts (18 points) and three sevens (21) share the seven of hearts: the sevens win.
		List<Card> hand = Arrays.asList(Card.HEARTS_FIVE, Card.HEARTS_SIX, Card.HEARTS_SEVEN, Card.SPADES_SEVEN,
				Card.DIAMONDS_SEVEN, Card.CLUBS_KING);
		assertEquals(Collections.singleton(set(Card.HEARTS_SEVEN, Card.SPADES_SEVEN, Card.DIAMONDS_SEVEN)),
				cardsOf(find(hand)));

		// A run and a set that share nothing are both laid down.
		hand = Arrays.asList(Card.CLUBS_ACE, Card.CLUBS_TWO, Card.CLUBS_THREE, Card.CLUBS_FOUR, Card.HEARTS_NINE,
				Card.SPADES_NINE, Card.DIAMONDS_NINE, Card.HEARTS_KING);
		assertEquals(melds(set(Card.CLUBS_ACE, Card.CLUBS_TWO, Card.CLUBS_THREE, Card.CLUBS_FOUR),
				set(Card.HEARTS_NINE, Card.SPADES_NINE, Card.DIAMONDS_NINE)), cardsOf(find(hand)));

		// The ace is low only: queen-king-ace is no run; two cards of a rank are no set.
		hand = Arrays.asList(Card.SPADES_QUEEN, Card.SPADES_KING, Card.SPADES_ACE, Card.HEARTS_FOUR, Card.CLUBS_FOUR);
		assertTrue(find(hand).isEmpty());
	}

	@Test
	public void takenCardsMustEachBeInTheirOwnMeld() {
		List<Card> hand = Arrays.asList(Card.HEARTS_THREE, Card.HEARTS_FOUR, Card.SPADES_EIGHT, Card.CLUBS_EIGHT);

		// The taken five of hearts completes 3-4-5 of hearts.
		Collection<Meld> melds = find(hand, Card.HEARTS_FIVE);
		assertEquals(Collections.singleton(set(Card.HEARTS_THREE, Card.HEARTS_FOUR, Card.HEARTS_FIVE)), cardsOf(melds));
		// The taken card sits in the meld itself, not merely beside it.
		assertTrue(melds.iterator().next().contains(Card.HEARTS_FIVE));

		// A taken card that fits no meld: no way to lay the hand down.
		assertTrue(find(hand, Card.DIAMONDS_KING).isEmpty());

		// Two taken cards may not share a meld: 5 and 6 of hearts only fit together in 3-4-5-6.
		assertTrue(find(hand, Card.HEARTS_FIVE, Card.HEARTS_SIX).isEmpty());

		// Each in a meld of its own is fine.
		melds = find(hand, Card.HEARTS_FIVE, Card.DIAMONDS_EIGHT);
		assertEquals(melds(set(Card.HEARTS_THREE, Card.HEARTS_FOUR, Card.HEARTS_FIVE),
				set(Card.SPADES_EIGHT, Card.CLUBS_EIGHT, Card.DIAMONDS_EIGHT)), cardsOf(melds));
	}

	@Test
	public void sorterFindsHalfMeldsAndPointsAreSummed() {
		List<Card> cards = Arrays.asList(Card.HEARTS_FIVE, Card.HEARTS_SEVEN, Card.SPADES_FIVE, Card.CLUBS_KING,
				Card.DIAMONDS_TEN);
		// analyze fills CardSorter's static fields, which keep the result of the last call. Two
		// fives are grouped; the 5 and 7 of hearts are linked across a gap.
		CardSorter.order.analyze(cards);
		assertEquals(set(Card.HEARTS_FIVE, Card.SPADES_FIVE), CardSorter.groupedCards);
		assertEquals(set(Card.HEARTS_FIVE, Card.HEARTS_SEVEN), CardSorter.linkedCards);
		assertEquals(new HashSet<Card>(cards), CardSorter.allCards);

		List<Card> sorted = new ArrayList<Card>(cards);
		// Cards in no half-meld sort first, with the king ahead of the ten.
		Collections.sort(sorted, CardSorter.order);
		assertEquals(Card.CLUBS_KING, sorted.get(0));
		assertEquals(Card.DIAMONDS_TEN, sorted.get(1));

		// Cards count their rank, so the king is 13; the total is 40.
		assertEquals(5 + 7 + 5 + 13 + 10, Metrics.sum(cards));
	}
}
