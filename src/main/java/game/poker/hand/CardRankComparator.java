/*
 * Orders Rank values through a fixed table of numbers: deuce through king map to 2 through 13, and
 * ace maps to 20, so ace ranks above king. Both compare and compareRanks look up the two values
 * and pass them to Integer.compare, so compare(ACE, KING) compares 20 with 13 and gives a positive
 * result.
 */
package game.poker.hand;

import game.app.core.cards.Rank;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Determines ordering of card ranks
 */
public class CardRankComparator implements Comparator<Rank> {

    private final Map<Rank, Integer> rankValues = new HashMap<Rank, Integer>(13);

    public CardRankComparator() {
        rankValues.put(Rank.DEUCE, 2);
        rankValues.put(Rank.THREE, 3);
        rankValues.put(Rank.FOUR, 4);
        rankValues.put(Rank.FIVE, 5);
        rankValues.put(Rank.SIX, 6);
        rankValues.put(Rank.SEVEN, 7);
        rankValues.put(Rank.EIGHT, 8);
        rankValues.put(Rank.NINE, 9);
        rankValues.put(Rank.TEN, 10);
        rankValues.put(Rank.JACK, 11);
        rankValues.put(Rank.QUEEN, 12);
        rankValues.put(Rank.KING, 13);
        rankValues.put(Rank.ACE, 20);
    }


    @Override
    public int compare(Rank one, Rank other) {
        return compareRanks(one, other);
    }

    public int compareRanks(Rank one, Rank other) {
        return Integer.compare(rankValues.get(one), rankValues.get(other));
    }
}
