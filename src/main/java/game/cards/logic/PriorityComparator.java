/*
 * Sorts cards that PriorityHolder marks as priority ahead of the rest, and orders the remaining
 * cards by CardComboType.CARD_COMPARATOR.
 */
package game.cards.logic;

import game.app.core.cards.Card;
import java.util.Comparator;

class PriorityComparator implements Comparator {
	final PriorityHolder holder;

	PriorityComparator(PriorityHolder holder) {
		this.holder = holder;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareWithPriority((Card)o1,(Card)o2);
	}

	public int compareWithPriority(Card c1, Card c2) {
		// A priority c1 returns -1 even when c2 is also priority, so two priority cards never
		// compare as equal.
		return holder.isPriority(c1) ? -1 : holder.isPriority(c2) ? 1 :
				CardComboType.CARD_COMPARATOR.compareHands(c1, c2);
	}
}
