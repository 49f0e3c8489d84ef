/*
 * Checks how three-hand arrangements are judged: HandEvaluator ranks five- and three-card hands,
 * RunChecker.isNotSequential takes the back, middle and front evaluations and returns true when
 * the set is mis-ordered, and HandClassifier.classify names a special arrangement of all thirteen
 * cards or returns null. Every hand is built from Card constants through the cards and evaluate
 * helpers, which share one evaluator.
 */
package game.poker.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.app.core.cards.Card;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ThreeHandEvaluationTest {
  private final HandEvaluator evaluator = new HandEvaluator();

  /**
   * Copies into an ArrayList because Arrays.asList is fixed-size, and the last test removes and
   * inserts cards in the list it gets back.
   */
  private static List<Card> cards(Card... cs) {
    return new ArrayList<Card>(Arrays.asList(cs));
  }

  private HandEvaluation evaluate(Card... cs) {
    return evaluator.evaluate(cards(cs));
  }

  @Test
  public void aValidSetRanksEachHandAtLeastAsHighAsTheNext() {
    HandEvaluation back = evaluate(Card.HEARTS_TWO, Card.HEARTS_FIVE, Card.HEARTS_SEVEN, Card.HEARTS_NINE,
        Card.HEARTS_KING);
    HandEvaluation middle = evaluate(Card.CLUBS_EIGHT, Card.SPADES_EIGHT, Card.CLUBS_FOUR, Card.DIAMONDS_FOUR,
        Card.SPADES_ACE);
    HandEvaluation front = evaluate(Card.CLUBS_QUEEN, Card.DIAMONDS_QUEEN, Card.SPADES_THREE);
    assertEquals(HandRank.FLUSH, back.getType());
    assertEquals(HandRank.TWO_PAIR, middle.getType());
    assertEquals(HandRank.ONE_PAIR, front.getType());
    // Flush over two pair over one pair descends from back to front, so the set is not flagged.
    assertFalse(RunChecker.isNotSequential(back, middle, front));
    // three cards of one suit are no flush in the front hand
    assertEquals(HandRank.HIGH_CARD,
        evaluate(Card.SPADES_TWO, Card.SPADES_FIVE, Card.SPADES_SEVEN).getType());
  }

  @Test
  public void aMisSetHandIsCaught() {
    // a pair in the back under a straight in the middle
    HandEvaluation back = evaluate(Card.CLUBS_KING, Card.SPADES_KING, Card.HEARTS_TWO, Card.HEARTS_FIVE,
        Card.DIAMONDS_SEVEN);
    HandEvaluation middle = evaluate(Card.CLUBS_FIVE, Card.CLUBS_SIX, Card.HEARTS_SEVEN, Card.SPADES_EIGHT,
        Card.HEARTS_NINE);
    HandEvaluation front = evaluate(Card.CLUBS_TWO, Card.DIAMONDS_THREE, Card.SPADES_JACK);
    assertEquals(HandRank.STRAIGHT, middle.getType());
    // The middle's straight outranks the back's pair of kings, so the order is broken and the
    // check returns true.
    assertTrue(RunChecker.isNotSequential(back, middle, front));
    // two pairs against two pairs: the higher pair decides, eights and fours lose to nines and threes
    back = evaluate(Card.CLUBS_EIGHT, Card.SPADES_EIGHT, Card.CLUBS_FOUR, Card.DIAMONDS_FOUR, Card.SPADES_ACE);
    middle = evaluate(Card.CLUBS_NINE, Card.SPADES_NINE, Card.CLUBS_THREE, Card.HEARTS_THREE, Card.SPADES_TWO);
    assertTrue(RunChecker.isNotSequential(back, middle, front));
  }

  @Test
  public void specialHandsAreRecognisedOverTheWholeThirteen() {
    // One card of each rank, ace through king, in mixed suits is classed as SANH_RONG.
    assertEquals(HandType.SANH_RONG, HandClassifier.classify(cards(Card.CLUBS_ACE, Card.DIAMONDS_TWO,
        Card.HEARTS_THREE, Card.SPADES_FOUR, Card.CLUBS_FIVE, Card.DIAMONDS_SIX, Card.HEARTS_SEVEN,
        Card.SPADES_EIGHT, Card.CLUBS_NINE, Card.DIAMONDS_TEN, Card.HEARTS_JACK, Card.SPADES_QUEEN,
        Card.CLUBS_KING)));
    // three flushes count only when arranged as the three hands
    List<Card> threeFlushes = cards(Card.HEARTS_TWO, Card.HEARTS_FIVE, Card.HEARTS_SEVEN, Card.HEARTS_NINE,
        Card.HEARTS_KING, Card.CLUBS_THREE, Card.CLUBS_FOUR, Card.CLUBS_EIGHT, Card.CLUBS_TEN, Card.CLUBS_QUEEN,
        Card.SPADES_SIX, Card.SPADES_JACK, Card.SPADES_KING);
    assertEquals(HandType.THUNG_3, HandClassifier.classify(threeFlushes));
    // Moving the spade king from the end to the front shifts every card along: the first five
    // become SK H2 H5 H7 H9, the next five HK C3 C4 C8 C10 and the last three CQ S6 SJ, so no
    // group is one suit and classify returns null.
    threeFlushes.add(0, threeFlushes.remove(12));
    assertNull(HandClassifier.classify(threeFlushes));
  }
}
