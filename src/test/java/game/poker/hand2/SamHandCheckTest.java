package game.poker.hand2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

/**
 * Sam's check of a played hand against the one on the table, as the play button makes it: the
 * play must form a hand and rank strictly above the table's.
 */
public class SamHandCheckTest {
    private final HandComparator comparator = new HandComparator();

    private static Hand hand(Card... cards) {
        return HandEvaluator.evaluate(Arrays.asList(cards));
    }

    private boolean beats(Hand played, Hand onTable) {
        // Strictly above: a play that compares equal does not beat.
        return comparator.compareHands(played, onTable) > 0;
    }

    @Test
    public void cardsThatFormNoHandAreRejected() {
        // Two cards that are neither a pair nor in sequence form no hand.
        assertNull(hand(Card.CLUBS_SEVEN, Card.HEARTS_EIGHT));
        // Three cards with a gap form no straight.
        assertNull(hand(Card.CLUBS_SEVEN, Card.HEARTS_EIGHT, Card.SPADES_TEN));
        // the ace goes above the king or below the deuce, never both
        assertNull(hand(Card.CLUBS_KING, Card.HEARTS_ACE, Card.SPADES_TWO));
    }

    @Test
    public void ranksDecideAndSuitsDoNot() {
        assertTrue(beats(hand(Card.CLUBS_NINE, Card.SPADES_NINE), hand(Card.HEARTS_FIVE, Card.DIAMONDS_FIVE)));
        // Same rank in another suit compares equal, so it does not beat.
        assertTrue(!beats(hand(Card.HEARTS_SEVEN), hand(Card.SPADES_SEVEN)));
        assertTrue(!beats(hand(Card.CLUBS_FIVE), hand(Card.SPADES_KING)));
        // a pair does not answer a single
        assertTrue(!beats(hand(Card.CLUBS_KING, Card.SPADES_KING), hand(Card.HEARTS_FIVE)));
    }

    @Test
    public void aDeuceBeatsAnySingleAndFourOfAKindBeatsTheDeuce() {
        Hand deuce = hand(Card.SPADES_TWO);
        assertEquals(HandEvaluator.HEO, deuce.getType());
        assertTrue(beats(deuce, hand(Card.HEARTS_ACE)));
        assertTrue(!beats(hand(Card.HEARTS_ACE), deuce));
        Hand four = hand(Card.CLUBS_THREE, Card.DIAMONDS_THREE, Card.HEARTS_THREE, Card.SPADES_THREE);
        assertEquals(HandEvaluator.QUADRO, four.getType());
        assertTrue(beats(four, deuce));
        assertTrue(!beats(deuce, four));
        // the hint answers a single with a higher single before it spends a deuce
        assertEquals(Arrays.asList(Card.HEARTS_KING), HandSelector.findBestHand(
                Arrays.asList(Card.SPADES_TWO, Card.HEARTS_KING), Arrays.asList(Card.CLUBS_FIVE), new ArrayList<>()));
    }

    @Test
    public void straightsMeetOnlyStraightsOfTheirLength() {
        Hand aceLow = hand(Card.CLUBS_ACE, Card.HEARTS_TWO, Card.SPADES_THREE);
        assertEquals(HandEvaluator.STRAIGHT, aceLow.getType());
        // An ace-low straight ranks by its three, so three-four-five beats it.
        assertEquals(Rank.THREE, aceLow.getRank());
        assertTrue(beats(hand(Card.CLUBS_THREE, Card.HEARTS_FOUR, Card.SPADES_FIVE), aceLow));
        Hand aceHigh = hand(Card.CLUBS_QUEEN, Card.HEARTS_KING, Card.SPADES_ACE);
        assertTrue(beats(aceHigh, hand(Card.CLUBS_JACK, Card.HEARTS_QUEEN, Card.SPADES_KING)));
        // Four in a row against three in a row: straights of different length do not beat each
        // other.
        assertTrue(!beats(hand(Card.CLUBS_FIVE, Card.HEARTS_SIX, Card.SPADES_SEVEN, Card.CLUBS_EIGHT),
                hand(Card.CLUBS_THREE, Card.HEARTS_FOUR, Card.SPADES_FIVE)));
    }
}
