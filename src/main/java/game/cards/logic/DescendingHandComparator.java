/*
 * Swaps the two arguments before delegating to CardComboType.CARD_COMPARATOR, so sorting with this
 * comparator yields the reverse of that comparator's order.
 */
package game.cards.logic;

import game.app.core.cards.Card;

final class DescendingHandComparator extends HandComparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareHands((Card)o1,(Card)o2);
	}
	@Override
	public int compareHands(Card c1, Card c2) {
		return CardComboType.CARD_COMPARATOR.compareHands(c2,c1);
	}

	
}
