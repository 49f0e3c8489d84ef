/*
 * Gives suits the values SPADES 1, CLUBS 2, DIAMONDS 3 and HEARTS 4 in a read-only table and
 * compares by subtraction, so HEARTS ranks highest. HandComparator uses it to break ties between
 * equal ranks.
 */
package game.cards.logic;

import game.app.core.cards.Suit;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class SuitComparator implements Comparator {
  public static final Map<Suit, Integer> SUIT_ORDER;
  static {
    Map<Suit, Integer> suitOrder = new HashMap<Suit, Integer>(4);

    suitOrder.put(Suit.SPADES, 1);
    suitOrder.put(Suit.CLUBS, 2);
    suitOrder.put(Suit.DIAMONDS, 3);
    suitOrder.put(Suit.HEARTS, 4);
    SUIT_ORDER = Collections.unmodifiableMap(suitOrder);
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareSuits((Suit) o1, (Suit) o2);
  }

  public int compareSuits(Suit s1, Suit s2) {
    // For example, CLUBS against DIAMONDS gives 2 - 3 = -1. A null or unmapped suit fails when
    // unboxing.
    return SUIT_ORDER.get(s1) - SUIT_ORDER.get(s2);
  }
}
