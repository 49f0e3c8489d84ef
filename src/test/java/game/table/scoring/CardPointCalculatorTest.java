package game.table.scoring;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import game.app.core.cards.Card;

/** Ba cay hand scores, as the seat views show them: last digit of the card points, 0 shown as 10. */
public class CardPointCalculatorTest {

    @Test
    public void handScoresTheLastDigitOfItsPointsWithFacesAsTen() {
        // 9 + 4 + ace = 14
        assertEquals(4, CardPointCalculator.handPoints(Arrays.asList(Card.CLUBS_NINE, Card.DIAMONDS_FOUR, Card.HEARTS_ACE)));
        // 7 + 2 + queen = 19
        assertEquals(9, CardPointCalculator.handPoints(Arrays.asList(Card.CLUBS_SEVEN, Card.DIAMONDS_TWO, Card.CLUBS_QUEEN)));
        // 7 + 8 + 5 = 20, a round ten counts as 10
        assertEquals(10, CardPointCalculator.handPoints(Arrays.asList(Card.CLUBS_SEVEN, Card.DIAMONDS_EIGHT, Card.DIAMONDS_FIVE)));
        // three face cards (ba tay)
        assertEquals(10, CardPointCalculator.handPoints(Arrays.asList(Card.CLUBS_JACK, Card.DIAMONDS_KING, Card.CLUBS_TEN)));
    }

    @Test
    public void singleCardsCountTheirRankWithFacesAndTensAsNothing() {
        // An ace counts 1.
        assertEquals(1, CardPointCalculator.valueOf(Card.HEARTS_ACE.getRank()));
        assertEquals(9, CardPointCalculator.valueOf(Card.CLUBS_NINE.getRank()));
        assertEquals(0, CardPointCalculator.valueOf(Card.DIAMONDS_KING.getRank()));
        // A ten counts 0 like a face card. So jack, king and ten above total 0 and show as 10.
        assertEquals(0, CardPointCalculator.valueOf(Card.CLUBS_TEN.getRank()));
    }
}
