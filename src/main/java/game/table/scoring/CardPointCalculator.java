/*
 * Scores a hand as the last digit of its card values summed. An ace counts 1, deuce to nine count
 * their face value, and ten through king count 0; a total ending in 0 scores 10.
 */
package game.table.scoring;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardPointCalculator {

    private static final Map<Rank, Integer> rankValues;
    /**
     * Ace is worth 10 in this table, and it has no entries for ten or the face cards.
     */
    private static final Map<Rank, Integer> lowAceValues;

    static {
        rankValues = new HashMap<>();
        rankValues.put(Rank.ACE, 1);
        rankValues.put(Rank.DEUCE, 2);
        rankValues.put(Rank.THREE, 3);
        rankValues.put(Rank.FOUR, 4);
        rankValues.put(Rank.FIVE, 5);
        rankValues.put(Rank.SIX, 6);
        rankValues.put(Rank.SEVEN, 7);
        rankValues.put(Rank.EIGHT, 8);
        rankValues.put(Rank.NINE, 9);
        rankValues.put(Rank.TEN, 0);
        rankValues.put(Rank.JACK, 0);
        rankValues.put(Rank.QUEEN, 0);
        rankValues.put(Rank.KING, 0);

        lowAceValues = new HashMap<>();
        lowAceValues.put(Rank.ACE, 10);
        lowAceValues.put(Rank.DEUCE, 2);
        lowAceValues.put(Rank.THREE, 3);
        lowAceValues.put(Rank.FOUR, 4);
        lowAceValues.put(Rank.FIVE, 5);
        lowAceValues.put(Rank.SIX, 6);
        lowAceValues.put(Rank.SEVEN, 7);
        lowAceValues.put(Rank.EIGHT, 8);
        lowAceValues.put(Rank.NINE, 9);
    }

    /**
     * Looks up the value in rankValues, which has an entry for each of the thirteen ranks.
     */
    public static int valueOf(Rank rank) {
        return rankValues.get(rank);
    }

    public static int handPoints(List<Card> cards) {
        int val = 0;

        for (Card card : cards) {
            val += valueOf(card.getRank());
        }

        // Keeps the last digit and turns 0 into 10, so the result is 1 to 10. Ace, nine and king
        // sum to 10 and score 10. Seven, eight and six sum to 21 and score 1. An empty list also
        // scores 10.
        val %= 10;
        if (val == 0) {
            val = 10;
        }
        return val;
    }
}
