/*
 * Orders cards by their RankValues number and, when ranks are equal, by SuitComparator's suit
 * table.
 */
package game.cards.logic;

import game.app.core.cards.Card;
import java.util.Comparator;

public class HandComparator implements Comparator {
  private static final RankComparator rankComparator = new RankComparator();
  private static final SuitComparator suitComparator = new SuitComparator();


  @Override
  public int compare(Object o1, Object o2) {
	return compareHands((Card) o1, (Card) o2);
  }

  public int compareHands(Card c1, Card c2) {
    int result = rankComparator.compareRanks(c1, c2);

    // For example, seven of spades against seven of hearts gives a rank difference of 0, then 1 -
    // 4 = -3, so spades sorts lower.
    if(result == 0) {
      result = suitComparator.compareSuits(c1.getSuit(),c2.getSuit());
    }
    return result;
  }

}
