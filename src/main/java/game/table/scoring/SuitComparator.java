/*
 * Orders suits by fixed values 1 to 4: spades lowest, then clubs, hearts and diamonds.
 */
package game.table.scoring;

import game.app.core.cards.Suit;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class SuitComparator implements Comparator {

    private static final Map<Suit, Integer> suitValues;

    static {
        suitValues = new HashMap<>(4);
        suitValues.put(Suit.SPADES, 1);
        suitValues.put(Suit.CLUBS, 2);
        suitValues.put(Suit.HEARTS, 3);
        suitValues.put(Suit.DIAMONDS, 4);
    }

    public SuitComparator() {
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        return this.compareSuits((Suit) o1, (Suit) o2);
    }

    /**
     * Hearts against clubs gives 3 - 2 = 1, so hearts sort higher.
     */
    public int compareSuits(final Suit suit1, final Suit suit2) {
        return suitValues.get(suit1) - suitValues.get(suit2);
    }
}
