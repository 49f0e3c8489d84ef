package game.cards.logic;

import java.util.Arrays;
import java.util.List;

/**
 * How a hand of one type answers a hand of another (or, for straights, of the same) type; the
 * high type comes earlier in CardComboType.SORT_ORDER.
 */
enum HandTypeRule {
  // straights of the same length, decided by their highest card
  STRAIGHT_OVER_STRAIGHT(CardComboType.STRAIGHT, CardComboType.STRAIGHT) {
    // Different lengths give 0, which is not positive, so neither straight beats the other.
    @Override
    public int compareHands(CardHand high, CardHand low) {
      if(high.cardCount() != low.cardCount()) {
        return 0;
      }
      return CardComboType.CARD_COMPARATOR.compareHands(high.highestCard(), low.highestCard());
    }
  },
  HEO_OVER_SINGLE(CardComboType.HEO, CardComboType.SINGLE),
  COUPLE_HEO_OVER_COUPLE(CardComboType.COUPLE_HEO, CardComboType.COUPLE),
  THREE_STRAIGHT_COUPLE_OVER_HEO(CardComboType.THREE_STRAIGHT_COUPLE, CardComboType.HEO),
  /**
   * QUADRO beats THREE_STRAIGHT_COUPLE but not the other way round, since that rule lists only HEO
   * as a low.
   */
  QUADRO_OVER_HEO(CardComboType.QUADRO, CardComboType.HEO, CardComboType.COUPLE_HEO,
                  CardComboType.THREE_STRAIGHT_COUPLE),
  FOUR_STRAIGHT_COUPLE_OVER_HEO(CardComboType.FOUR_STRAIGHT_COUPLE, CardComboType.HEO,
                                CardComboType.COUPLE_HEO, CardComboType.THREE_STRAIGHT_COUPLE,
                                CardComboType.QUADRO),
  FIVE_STRAIGHT_COUPLE_OVER_HEO(CardComboType.FIVE_STRAIGHT_COUPLE, CardComboType.HEO,
                                CardComboType.COUPLE_HEO, CardComboType.THREE_STRAIGHT_COUPLE,
                                CardComboType.QUADRO, CardComboType.FOUR_STRAIGHT_COUPLE);

  private final CardComboType high;
  private final List<CardComboType> lows;

  /**
   * lows lists every type this high type beats; a pair of types listed nowhere has no rule.
   */
  private HandTypeRule(CardComboType high, CardComboType... lows) {
    this.high = high;
    this.lows = Arrays.asList(lows);
  }

  /**
   * Both types must match, and the order matters: appliesTo(HEO, SINGLE) is true,
   * appliesTo(SINGLE, HEO) is false.
   */
  public boolean appliesTo(CardComboType high, CardComboType low) {
    return this.high == high && lows.contains(low);
  }

  /**
   * Positive when high beats low; by default a hand of the high type always does.
   */
  public int compareHands(CardHand high, CardHand low) {
    return 1;
  }
}
