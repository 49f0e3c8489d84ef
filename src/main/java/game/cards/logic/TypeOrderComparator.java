/*
 * Orders combo types by their index in CardComboType.SORT_ORDER, and HandTypeComparator sorts a
 * pair of types with it.
 */
package game.cards.logic;

import java.util.Comparator;

class TypeOrderComparator implements Comparator {
	final HandTypeComparator owner;

	TypeOrderComparator(HandTypeComparator owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareHandTypes((CardComboType) o1, (CardComboType) o2);
	}

	public int compareHandTypes(CardComboType l, CardComboType r) {
		// A type absent from SORT_ORDER gets index -1 and so sorts first.
		return CardComboType.SORT_ORDER.indexOf(l) -
				CardComboType.SORT_ORDER.indexOf(r);
	}
}
