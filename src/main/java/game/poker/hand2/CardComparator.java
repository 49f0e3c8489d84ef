package game.poker.hand2;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

// Compares the card ranks between 3 and Deuce
public class CardComparator implements Comparator {
    /**
     * Ranks run from three up to deuce, so DEUCE maps to 15, above ACE at 14. Every Rank that gets
     * compared must be in this map; for an unmapped rank get() returns null and the unboxing
     * throws.
     */
    private final static Map<Rank, Integer> rankValues = new HashMap<Rank, Integer>(
        13
    );
    
    static {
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
        rankValues.put(Rank.DEUCE, 15);
    }
    
    @Override
    public int compare(Object obj1, Object obj2) {
        // Raw Comparator, so a non-Card argument throws ClassCastException here.
        return compareCards((Card) obj1, (Card) obj2);
    }
    
    //compares ranks rank1 and rank2. If rank1 is higher returns positive
    //int, zero if they are the same
    public int compareRanks(Rank rank1, Rank rank2) {
        // A subtraction of two values in 3..15 cannot overflow. For example THREE vs DEUCE gives 3
        // - 15 = -12.
        return rankValues.get(rank1).intValue() -
            rankValues.get(rank2).intValue();
    }

    //compares card1's rank with card2's. If card1 is higher returns posi
    //tive int, zero if they are the same
    public int compareCards(Card card1, Card card2) {
        // Same table as compareRanks, so suits never matter; two cards of equal rank compare as 0.
        return rankValues.get(card1.getRank()).intValue() -
            rankValues.get(card2.getRank()).intValue();
    }
}
