package game.cards.logic;

import game.app.core.cards.Card;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The Tien len hand types. A deuce is a HEO and stays out of straights and straight couples;
 * straights run from THREE up to ACE.
 */
public enum CardComboType {
  UNCATEGORIZED(0),
  SINGLE(1),
  HEO(1),
  COUPLE(2),
  COUPLE_HEO(2),
  TRIPLE(3),
  // any length from 3 cards, so no fixed count
  STRAIGHT(0),
  QUADRO(4),
  THREE_STRAIGHT_COUPLE(6),
  FOUR_STRAIGHT_COUPLE(8),
  FIVE_STRAIGHT_COUPLE(10);

  public static final HandComparator CARD_COMPARATOR = new HandComparator();

  /**
   * The types that cut a HEO, weakest first; each also cuts those before it (QUADRO cuts
   * COUPLE_HEO too, THREE_STRAIGHT_COUPLE does not).
   */
  public static final List<CardComboType> SEARCH_ORDER = Collections.unmodifiableList(
      Arrays.asList(THREE_STRAIGHT_COUPLE, QUADRO, FOUR_STRAIGHT_COUPLE, FIVE_STRAIGHT_COUPLE));

  /**
   * Strongest first; HandTypeRule compares a hand of an earlier type against one of a later type.
   */
  public static final List<CardComboType> SORT_ORDER = Collections.unmodifiableList(
      Arrays.asList(FIVE_STRAIGHT_COUPLE, FOUR_STRAIGHT_COUPLE, QUADRO, THREE_STRAIGHT_COUPLE,
                    COUPLE_HEO, HEO, STRAIGHT, TRIPLE, COUPLE, SINGLE, UNCATEGORIZED));

  private static final RankValues rankValues = new RankValues();
  private final int cardCount;

  private CardComboType(int cardCount) {
    this.cardCount = cardCount;
  }

  public int getCardCount() {
    return cardCount;
  }

  /**
   * Null or empty gives UNCATEGORIZED. After sorting, only the last card is tested for a deuce.
   */
  public static CardComboType detect(Collection<Card> cards) {
    if(cards == null || cards.isEmpty()) {
      return UNCATEGORIZED;
    }
    List<Card> sorted = new ArrayList<Card>(cards);
    Collections.sort(sorted, new RankComparator());
    int size = sorted.size();
    boolean deuce = rankValues.isDeuce(sorted.get(size - 1));

    // Five or more of one rank give UNCATEGORIZED; three or four deuces count as TRIPLE and
    // QUADRO, not as a HEO type.
    if(sameRank(sorted)) {
      switch(size) {
        case 1: return deuce ? HEO : SINGLE;
        case 2: return deuce ? COUPLE_HEO : COUPLE;
        case 3: return TRIPLE;
        case 4: return QUADRO;
        default: return UNCATEGORIZED;
      }
    }
    // A mixed hand whose last sorted card is a deuce is neither a straight nor straight couples.
    if(deuce) {
      return UNCATEGORIZED;
    }
    // Tested before couples: 3-4-5 is a STRAIGHT, while 3-3-4-4-5-5 fails the width-1 run and goes
    // on.
    if(size >= 3 && isRun(sorted, 1)) {
      return STRAIGHT;
    }
    // Pairs of consecutive ranks; only 3, 4 or 5 pairs name a type, so two pairs (3-3-4-4) or six
    // pairs give UNCATEGORIZED.
    if(size % 2 == 0 && isRun(sorted, 2)) {
      switch(size / 2) {
        case 3: return THREE_STRAIGHT_COUPLE;
        case 4: return FOUR_STRAIGHT_COUPLE;
        case 5: return FIVE_STRAIGHT_COUPLE;
        default: return UNCATEGORIZED;
      }
    }
    return UNCATEGORIZED;
  }

  private static boolean sameRank(List<Card> sorted) {
    for(Card c : sorted) {
      if(c.getRank() != sorted.get(0).getRank()) {
        return false;
      }
    }
    return true;
  }

  /**
   * True when the sorted cards come in groups of width cards of one rank, each group one rank
   * above the one before.
   */
  private static boolean isRun(List<Card> sorted, int width) {
    // Card i must have the first card's value plus i / width: with width 2 and first value 5, six
    // cards must read 5,5,6,6,7,7.
    for(int i = 0 ; i < sorted.size() ; ++i) {
      int expected = rankValues.getRankValue(sorted.get(0)) + i / width;
      if(rankValues.getRankValue(sorted.get(i)) != expected) {
        return false;
      }
    }
    return true;
  }
}
