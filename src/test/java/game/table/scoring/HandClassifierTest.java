package game.table.scoring;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import game.app.core.cards.Card;

/** Lieng hands as the seats rank them: three of a kind, then a straight, then three face cards, then points. */
public class HandClassifierTest {

    /**
     * Each test builds hands of three cards, often out of order.
     */
    private final HandClassifier classifier =
            new HandClassifier(new CardOrderComparator(new RankComparator(), new SuitComparator()));

    private HandType typeOf(Card... hand) {
        return classifier.classify(Arrays.asList(hand)).getType();
    }

    @Test
    public void aHandTakesTheStrongestTypeItMakes() {
        // three kings are three face cards too: three of a kind counts
        assertEquals(HandType.Sap, typeOf(Card.CLUBS_KING, Card.DIAMONDS_KING, Card.HEARTS_KING));
        // jack, queen, king are three face cards too: the straight counts
        assertEquals(HandType.Lieng, typeOf(Card.HEARTS_KING, Card.CLUBS_JACK, Card.DIAMONDS_QUEEN));
        // a pair of jacks and a queen are only three face cards
        assertEquals(HandType.Anh, typeOf(Card.CLUBS_JACK, Card.DIAMONDS_JACK, Card.HEARTS_QUEEN));
        // 9 + 4 + ace has no pair, no run and is not all face cards, so it falls through to
        // points.
        assertEquals(HandType.Diem, typeOf(Card.CLUBS_NINE, Card.DIAMONDS_FOUR, Card.HEARTS_ACE));
    }

    @Test
    public void anAceRunsHighAfterKingQueenOrLowBeforeTwoThreeButNotBetweenKingAndTwo() {
        assertEquals(HandType.Lieng, typeOf(Card.HEARTS_ACE, Card.CLUBS_KING, Card.DIAMONDS_QUEEN));
        assertEquals(HandType.Lieng, typeOf(Card.CLUBS_THREE, Card.HEARTS_ACE, Card.DIAMONDS_TWO));
        // The cards are given out of order on purpose, so finding the run must not depend on the
        // order of the hand.
        assertEquals(HandType.Lieng, typeOf(Card.CLUBS_SIX, Card.DIAMONDS_FOUR, Card.HEARTS_FIVE));
        // A run does not wrap from king to two through the ace. King, ace, two scores only as
        // points.
        assertEquals(HandType.Diem, typeOf(Card.CLUBS_KING, Card.HEARTS_ACE, Card.DIAMONDS_TWO));
        // a gap breaks the run
        assertEquals(HandType.Diem, typeOf(Card.CLUBS_KING, Card.DIAMONDS_QUEEN, Card.HEARTS_TEN));
    }
}
