/*
 * Holds static rank and suit lookup tables plus one shared HandComparator. maxCard relies only on
 * that comparator, so it returns the highest card by RankValues number, using suit to break ties.
 */
package game.cards.logic;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;
import game.app.core.cards.Suit;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CardOrder {
  public static final Map<Rank,Integer> RANK_ORDER;
  public static final Map<Suit,Integer> SUIT_ORDER;
  public static final HandComparator HAND_COMPARATOR;

  static {
    // These numbers run from THREE at 12 down to DEUCE at 0, the reverse direction of the
    // ascending numbers in RankValues.
    RANK_ORDER = new HashMap<Rank,Integer>(13);
    RANK_ORDER.put(Rank.THREE,  12);
    RANK_ORDER.put(Rank.FOUR,   11);
    RANK_ORDER.put(Rank.FIVE,   10);
    RANK_ORDER.put(Rank.SIX,    9);
    RANK_ORDER.put(Rank.SEVEN,  8);
    RANK_ORDER.put(Rank.EIGHT,  7);
    RANK_ORDER.put(Rank.NINE,   6);
    RANK_ORDER.put(Rank.TEN,    5);
    RANK_ORDER.put(Rank.JACK,   4);
    RANK_ORDER.put(Rank.QUEEN,  3);
    RANK_ORDER.put(Rank.KING,   2);
    RANK_ORDER.put(Rank.ACE,    1);
    RANK_ORDER.put(Rank.DEUCE,  0);

    // This table gives SPADES the largest number, unlike SuitComparator's table, which
    // HandComparator actually uses.
    SUIT_ORDER = new HashMap<Suit,Integer>(4);
    SUIT_ORDER.put(Suit.SPADES,3); // bich
    SUIT_ORDER.put(Suit.CLUBS,2);  // chuong
    SUIT_ORDER.put(Suit.DIAMONDS,1); // ro
    SUIT_ORDER.put(Suit.HEARTS,0); // co

    HAND_COMPARATOR = new HandComparator();
  }

  /**
   * An empty collection throws NoSuchElementException. For KING of hearts and DEUCE of spades this
   * returns the DEUCE, since 20 > 13.
   */
  public static Card maxCard(Collection<Card> c) {
    return Collections.max(c, HAND_COMPARATOR);
  }

}
