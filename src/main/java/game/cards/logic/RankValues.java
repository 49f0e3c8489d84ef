/*
 * Maps each rank to a number, from THREE as 3 up to ACE as 14, with DEUCE as 20. DEUCE therefore
 * outranks every other card, and the comparators and hands read rank strength through this class.
 */
package game.cards.logic;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;
import java.util.HashMap;
import java.util.Map;

public class RankValues {
  private static final Map<Rank,Integer> RANK_VALUES;
  
  static {
    RANK_VALUES = new HashMap<Rank, Integer>();

    RANK_VALUES.put(Rank.THREE, 3);
    RANK_VALUES.put(Rank.FOUR, 4);
    RANK_VALUES.put(Rank.FIVE, 5);
    RANK_VALUES.put(Rank.SIX, 6);
    RANK_VALUES.put(Rank.SEVEN, 7);
    RANK_VALUES.put(Rank.EIGHT, 8);
    RANK_VALUES.put(Rank.NINE, 9);
    RANK_VALUES.put(Rank.TEN, 10);
    RANK_VALUES.put(Rank.JACK, 11);
    RANK_VALUES.put(Rank.QUEEN, 12);
    RANK_VALUES.put(Rank.KING, 13);
    RANK_VALUES.put(Rank.ACE, 14);
    // DEUCE's value of 20 leaves a gap above ACE. isDeuce tests for exactly this number, so the
    // two must change together.
    RANK_VALUES.put(Rank.DEUCE, 20);
  }
  public int getRankValue(Card c) {
    // A rank with no entry in the map makes the unboxing throw NullPointerException.
    return RANK_VALUES.get(c.getRank());
  }

  public boolean isDeuce(Card card) {
    return getRankValue(card) == 20;
  }
}
