/*
 * Classifies a hand into a HandType by trying Sap, then Lieng, then Anh, and falling back to Diem.
 * The first match wins, so a hand that fits both Lieng and Anh is reported as Lieng. Every result
 * carries the hand's highest card under the comparator passed in. Only Diem also carries a points
 * total; the other types take the HandResult default.
 */
package game.table.scoring;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HandClassifier {

    /**
     * Ten and the face cards have no entry, so sumPoints adds nothing for them.
     */
    private static final Map<Rank, Integer> rankValues;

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
    }

    private final Comparator<Card> cardComparator;

    public HandClassifier(final Comparator<Card> cardComparator) {
        this.cardComparator = cardComparator;
    }

    /**
     * The hand must hold at least three cards, because checkTriple reads three cards from the
     * iterator and would throw NoSuchElementException on fewer.
     */
    public HandResult classify(final List<Card> hand) {

        HandResult result = checkTriple(hand);
        if (result == null) {
            result = checkLieng(hand);
            if (result == null) {
                result = checkAllFace(hand);
                if (result == null) {
                    result = new HandResult(HandType.Diem, Collections.max(hand, cardComparator), hand, sumPoints(hand));
                }
            }
        }
        return result;
    }

    private HandResult checkTriple(final List<Card> hand) {
        HandResult result = null;
        Iterator<Card> it = hand.iterator();
        Rank r0 = it.next().getRank();
        // Only the first three cards are compared with the first card's rank. Seven, seven, seven
        // is Sap, with the highest-suited seven as its top card.
        if (it.next().getRank() == r0 && it.next().getRank() == r0) {
            Card topCard = Collections.max(hand, cardComparator);
            result = new HandResult(HandType.Sap, topCard, hand);
        }
        return result;
    }

    private HandResult checkAllFace(final List<Card> hand) {
        for (Card card : hand) {
            if (!card.getRank().isFace()) {
                return null;
            }
        }
        Card topCard = Collections.max(hand, cardComparator);
        return new HandResult(HandType.Anh, topCard, hand);
    }

    private HandResult checkLieng(final List<Card> hand) {
        // A new collector is used for each call because it keeps state. Its add fails on a
        // repeated rank, which rules out Lieng at once.
        HandCollector collector = new HandCollector();
        for (Card card : hand) {
            if (!collector.add(card)) {
                return null;
            }
        }
        if (collector.buildHand()) {
            return new HandResult(HandType.Lieng, collector.getTopCard(), hand);
        }
        return null;
    }

    /**
     * Unlike CardPointCalculator, a total ending in 0 stays 0 here. Four, six and king sum to 10
     * and score 0.
     */
    private int sumPoints(final List<Card> hand) {
        int sum = 0;
        for (Card card : hand) {
            Integer value = rankValues.get(card.getRank());
            if (value != null) {
                sum += value;
            }
        }
        return sum % 10;
    }
}
