/*
 * Compares cards by the difference of their RankValues numbers and ignores suit.
 */
package game.cards.logic;

import game.app.core.cards.Card;
import java.util.Comparator;

public class RankComparator implements Comparator {
  private static final RankValues rankValues = new RankValues();

  @Override
  public int compare(Object o1, Object o2) {
    Card c1 = (Card) o1;
    Card c2 = (Card) o2;

    return compareRanks(c1, c2);
  }
  public int compareRanks(Card c1, Card c2) {
    int c1Rank = rankValues.getRankValue(c1);
    int c2Rank = rankValues.getRankValue(c2);

    // For example, ACE against KING gives 14 - 13 = 1, DEUCE against ACE gives 6, and equal ranks
    // give 0.
    return c1Rank-c2Rank;
  }
}
