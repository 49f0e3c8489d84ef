/*
 * Orders ranks by fixed values, from 2 for the deuce up to 14 for the ace, so the ace is highest.
 * This differs from the point tables, where the ace counts 1.
 */
package game.table.scoring;

import game.app.core.cards.Rank;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class RankComparator implements Comparator {

    private static final Map<Rank, Integer> rankValues;

    static {
        rankValues = new HashMap<>(13);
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
        rankValues.put(Rank.ACE, 14);
    }

    public RankComparator() {
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        return this.compareRanks((Rank) o1, (Rank) o2);
    }

    /**
     * Returns the difference of the two values, so only its sign matters. Ace against king gives
     * 14 - 13 = 1, and deuce against ace gives 2 - 14 = -12.
     */
    public int compareRanks(final Rank rank1, final Rank rank2) {
        return rankValues.get(rank1) - rankValues.get(rank2);
    }
}
