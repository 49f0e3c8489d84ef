/*
 * Checks the Tiến lên hand logic. CardHand and CardComboType.detect give a hand its type,
 * HandTypeComparator ranks two hands, and HandSelector.selectCardsToBeat picks cards from a hand
 * to beat the last play. compareHands returns positive when the first hand wins, negative when it
 * loses, and 0 when neither can beat the other.
 */
package game.cards.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.app.core.cards.Card;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;

public class HandSelectorTest {
  private final HandTypeComparator comparator = new HandTypeComparator();

  private static List<Card> cards(Card... cs) {
    return new ArrayList<Card>(Arrays.asList(cs));
  }

  private int compare(List<Card> h1, List<Card> h2) {
    return comparator.compareHands(new CardHand(h1), new CardHand(h2));
  }

  @Test
  public void handsAreTypedAndComparedByTienLenRules() {
    assertEquals(CardComboType.HEO, new CardHand(cards(Card.SPADES_TWO)).getType());
    // Four suited cards in rank order that end on a deuce get no type, so a deuce does not extend
    // a straight.
    assertEquals(CardComboType.UNCATEGORIZED,
        CardComboType.detect(cards(Card.CLUBS_QUEEN, Card.CLUBS_KING, Card.CLUBS_ACE, Card.CLUBS_TWO)));
    // The cards are given out of rank order; detection still finds the three consecutive pairs 3,
    // 4 and 5.
    assertEquals(CardComboType.THREE_STRAIGHT_COUPLE, CardComboType.detect(cards(Card.CLUBS_FOUR,
        Card.SPADES_THREE, Card.HEARTS_FOUR, Card.CLUBS_FIVE, Card.DIAMONDS_THREE, Card.SPADES_FIVE)));

    // a heo beats any single, hearts beat spades, a pair of deuces beats a pair of aces
    assertTrue(compare(cards(Card.SPADES_TWO), cards(Card.HEARTS_ACE)) > 0);
    assertTrue(compare(cards(Card.HEARTS_ACE), cards(Card.SPADES_TWO)) < 0);
    assertTrue(compare(cards(Card.HEARTS_SEVEN), cards(Card.SPADES_SEVEN)) > 0);
    assertTrue(compare(cards(Card.CLUBS_TWO, Card.SPADES_TWO), cards(Card.HEARTS_ACE, Card.CLUBS_ACE)) > 0);
    // straights only meet straights of their length
    assertTrue(compare(cards(Card.CLUBS_FIVE, Card.CLUBS_SIX, Card.SPADES_SEVEN),
        cards(Card.HEARTS_FOUR, Card.HEARTS_FIVE, Card.HEARTS_SIX)) > 0);
    // A result of 0 marks hands that cannot be played on each other; here a four-card straight
    // meets a three-card one.
    assertEquals(0, compare(cards(Card.CLUBS_FIVE, Card.CLUBS_SIX, Card.SPADES_SEVEN, Card.SPADES_EIGHT),
        cards(Card.HEARTS_FOUR, Card.HEARTS_FIVE, Card.HEARTS_SIX)));
    // four of a kind cuts a pair of deuces; three straight couples cut only a single deuce
    List<Card> quadro = cards(Card.CLUBS_FIVE, Card.DIAMONDS_FIVE, Card.HEARTS_FIVE, Card.SPADES_FIVE);
    assertTrue(compare(cards(Card.CLUBS_TWO, Card.SPADES_TWO), quadro) < 0);
    List<Card> threeCouples = cards(Card.CLUBS_THREE, Card.SPADES_THREE, Card.CLUBS_FOUR,
        Card.SPADES_FOUR, Card.CLUBS_FIVE, Card.SPADES_FIVE);
    assertTrue(compare(threeCouples, cards(Card.HEARTS_TWO)) > 0);
    // Three straight couples cut a single deuce but get 0 against a pair of deuces, so they do not
    // beat it.
    assertEquals(0, compare(threeCouples, cards(Card.CLUBS_TWO, Card.SPADES_TWO)));
  }

  @Test
  public void selectsTheLowestCombinationThatBeatsTheLastPlay() {
    List<Card> none = Collections.emptyList();
    List<Card> hand = cards(Card.SPADES_SEVEN, Card.CLUBS_FOUR, Card.HEARTS_SIX, Card.DIAMONDS_FIVE,
        Card.HEARTS_KING);
    // The result is compared as sets because the selector's order is not fixed. Against 3-4-5 of
    // spades, the lowest three-card straight in the hand is 4-5-6; 5-6-7 and the king are left
    // out.
    assertEquals(new HashSet<Card>(cards(Card.CLUBS_FOUR, Card.DIAMONDS_FIVE, Card.HEARTS_SIX)),
        new HashSet<Card>(HandSelector.selectCardsToBeat(hand,
            cards(Card.SPADES_THREE, Card.SPADES_FOUR, Card.SPADES_FIVE), none)));

    hand = cards(Card.SPADES_THREE, Card.CLUBS_FIVE, Card.DIAMONDS_FIVE, Card.HEARTS_FIVE,
        Card.SPADES_FIVE, Card.HEARTS_SEVEN);
    // Only the four fives can cut the single deuce, so the selector returns them and not a single
    // card.
    assertEquals(new HashSet<Card>(cards(Card.CLUBS_FIVE, Card.DIAMONDS_FIVE, Card.HEARTS_FIVE,
        Card.SPADES_FIVE)), new HashSet<Card>(HandSelector.selectCardsToBeat(hand,
            cards(Card.SPADES_TWO), none)));

    hand = cards(Card.SPADES_THREE, Card.HEARTS_SEVEN);
    // When nothing in the hand beats the play, the selector gives back an empty list.
    assertTrue(HandSelector.selectCardsToBeat(hand, cards(Card.SPADES_TWO), none).isEmpty());
  }
}
