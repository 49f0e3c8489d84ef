/*
 * Compares two CardHands whose combo types may differ. Hands of the same comparable type are
 * settled by their highest cards. Hands of different types are ordered by
 * CardComboType.SORT_ORDER, and the first HandTypeRule whose appliesTo accepts the pair decides
 * the result.
 */
package game.cards.logic;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

public class HandTypeComparator implements Comparator {
	private static final HandComparator cardComparator = new HandComparator();
	private static final List<CardComboType> COMPARABLE_TYPES = Arrays
			.asList(CardComboType.SINGLE, CardComboType.HEO,
					CardComboType.TRIPLE,CardComboType.COUPLE,
					CardComboType.COUPLE_HEO, CardComboType.THREE_STRAIGHT_COUPLE,
					CardComboType.QUADRO, CardComboType.FOUR_STRAIGHT_COUPLE,CardComboType.FIVE_STRAIGHT_COUPLE);
	/**
	 * When this is false, checkHands is skipped.
	 */
	private final boolean checkTypes;

	@Override
	public int compare(Object o1, Object o2) {
		return compareHands((CardHand) o1, (CardHand) o2);
	}

	public HandTypeComparator() {
		this(true);
	}

	public HandTypeComparator(boolean checkTypes) {
		this.checkTypes = checkTypes;
	}

	public int compareHands(CardHand h1, CardHand h2) {
		if (checkTypes) {
			checkHands(h1, h2);
		}

		CardComboType t1 = h1.getType();
		CardComboType t2 = h2.getType();
		// An uncategorized hand compares as equal to any other hand.
		if (t1 == CardComboType.UNCATEGORIZED || t2 == CardComboType.UNCATEGORIZED) {
			return 0;
		}
		// For example, with two COUPLE hands the result is HandComparator applied to each hand's
		// highest card.
		if (t1 == t2 && COMPARABLE_TYPES.contains(t1)) {
			return cardComparator.compareHands(h1.highestCard(), h2.highestCard());
		}
		// Arrays.asList gives a fixed-size list, which the sort may still reorder.
		List<CardComboType> order = Arrays.asList(t1, t2);
		Collections.sort(order, new TypeOrderComparator(this));
		int inversionFactor;
		CardHand low, high;

		// high always holds the hand whose type comes first in SORT_ORDER. An inversionFactor of
		// -1 flips the rule's result so that its sign stays relative to h1.
		if (t1 != order.get(0)) {
			low = h1;
			high = h2;
			inversionFactor = -1;
		} else {
			low = h2;
			high = h1;
			inversionFactor = 1;
		}
		for (HandTypeRule htr : EnumSet.allOf(HandTypeRule.class)) {
			if (htr.appliesTo(order.get(0), order.get(1))) {
				return htr.compareHands(high, low) * inversionFactor;
			}
		}
		// Returns 0 when no HandTypeRule applies to the pair.
		return 0;
	}


	private void checkHands(CardHand h1, CardHand h2) {
	}
}
