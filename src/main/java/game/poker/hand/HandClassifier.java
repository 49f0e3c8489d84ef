/*
 * Sorts a list of cards into one special HandType, or returns null when none fits. It tries the
 * checks in a fixed order and stops at the first match: whole-hand straight and flush first, then
 * red and black counts, then rank groups, then a 5-5-3 split taken from HandSlices. The private
 * helpers only read their inputs, and classify owns the rank map it builds.
 */
package game.poker.hand;

import game.app.core.cards.Card;
import game.app.common.card.CardColor;
import game.app.core.cards.Rank;
import game.app.core.cards.Suit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Classifies poker hands
 */
public class HandClassifier {

    public static HandType classify(List<Card> cards) {
        HandType type = null;

        boolean straight = isStraight(cards);
        boolean flush = isFlush(cards);

        // A straight that is also a flush wins over a plain straight; a flush alone sets nothing
        // here.
        if (flush && straight) {
            type = HandType.RONG_CUON;
        } else if (straight) {
            type = HandType.SANH_RONG;
        }
        // Color counts run only when no straight matched; 13 of one color gives DONG_HOA, 12 red
        // gives NHAT_DIEM_DEN and 12 black gives NHAT_DIEM_HONG.
        if (type == null) {
            int red = countColor(cards, CardColor.RED);
            if (red == 13) {
                type = HandType.DONG_HOA;
            } else if (red == 12) {
                type = HandType.NHAT_DIEM_DEN;
            }
        }
        if (type == null) {
            int black = countColor(cards, CardColor.BLACK);
            if (black == 13) {
                type = HandType.DONG_HOA;
            } else if (black == 12) {
                type = HandType.NHAT_DIEM_HONG;
            }
        }
        if (type == null) {
            // Groups the cards by rank, each group holding that rank's cards in input order.
            Map<Rank, List<Card>> collector = new HashMap<Rank, List<Card>>();

            for (Card card : cards) {
                List<Card> rankCards = collector.get(card.getRank());
                if (rankCards == null) {
                    rankCards = new ArrayList<Card>(4);
                    collector.put(card.getRank(), rankCards);
                }
                rankCards.add(card);
            }

            // Each group adds size/2 pairs by integer division, so four of a kind counts as 2
            // pairs, a triple as 1 and a single as 0.
            int pairs = countPairs(collector);
            Rank triplet = findTriple(collector);
            if (triplet != null) {
                // The triple is taken out before recounting so its one counted pair is dropped;
                // groups of sizes 3,2,2,2,2,2 leave 5 pairs, which is above 4, so DOI_5_XAM_1 is
                // returned. Otherwise the group is put back in the map.
                List<Card> value = collector.remove(triplet);
                pairs = countPairs(collector);
                if (pairs > 4) {
                    return HandType.DOI_5_XAM_1;
                }
                collector.put(triplet, value);
            } else if (pairs == 6) {
                return HandType.LUC_PHE_BON;
            }
            List<Card> first5 = HandSlices.firstFive(cards);
            List<Card> next5 = HandSlices.secondFive(cards);
            List<Card> last3 = HandSlices.remainder(cards);
            // All three slices must be flushes, or all three straights; a mix of the two matches
            // neither.
            if (isFlush(first5) && isFlush(next5) && isFlush(last3)) {
                type = HandType.THUNG_3;
            } else if (isStraight(first5) && isStraight(next5) && isStraight(last3)) {
                type = HandType.SANH_3;
            }
        }
        return type;
    }

    private static int countColor(List<Card> cards, CardColor color) {
        int black = 0;
        for (Card card : cards) {
            if (card.getSuit().getColor() == color) {
                black++;
            }
        }
        return black;
    }

    private static int countPairs(Map<Rank, List<Card>> collector) {
        int pairs = 0;
        for (Map.Entry<Rank, List<Card>> entry : collector.entrySet()) {
            List<Card> values = entry.getValue();
            pairs += values.size() / 2;
        }
        return pairs;
    }

    /**
     * When several ranks have three cards, only the first one the HashMap yields is returned; null
     * if none.
     */
    private static Rank findTriple(Map<Rank, List<Card>> collector) {
        Rank match =  null;
        for (Map.Entry<Rank, List<Card>> entry : collector.entrySet()) {
            List<Card> values = entry.getValue();
            if (values.size() == 3) {
                match = entry.getKey();
                break;
            }
        }
        return match;
    }

    /**
     * A new StraightTracker is built on each call, so no state carries over between the whole hand
     * and the slices.
     */
    private static boolean isStraight(List<Card> cards) {
        StraightTracker tracker = new StraightTracker();
        return tracker.addAll(cards);
    }

    /**
     * Compares every suit with the first card's suit; an empty list throws at get(0).
     */
    private static boolean isFlush(List<Card> cards) {
        boolean flush = true;
        Suit suit = cards.get(0).getSuit();
        for (Card card : cards) {
            if (card.getSuit() != suit) {
                flush = false;
                break;
            }
        }
        return flush;
    }
}
