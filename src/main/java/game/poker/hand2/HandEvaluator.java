package game.poker.hand2;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;

import java.util.Collection;

/**
 * The Sam hand types, and the evaluation that gives a played combination its type and deciding
 * rank. A single deuce is a HEO; a straight holds three or more cards of distinct ranks.
 */
public enum HandEvaluator {
    SINGLE,
    HEO,
    COUPLE,
    TRIPLE,
    QUADRO,
    STRAIGHT;

    /**
     * Returns null for an empty collection and for cards that form no combination.
     */
    public static Hand evaluate(Collection<Card> cards) {
        if (cards == null || cards.isEmpty()) {
            return null;
        }
        // The first card's rank; every other card is compared with it.
        Rank rank = cards.iterator().next().getRank();
        boolean sameRank = true;
        for (Card card : cards) {
            if (card.getRank() != rank) {
                sameRank = false;
                break;
            }
        }
        if (sameRank) {
            // Five or more cards of one rank form no combination.
            switch (cards.size()) {
                case 1:
                    // Only a lone deuce is a HEO; two deuces still make a COUPLE.
                    return new Hand(cards, rank == Rank.DEUCE ? HEO : SINGLE, rank);
                case 2:
                    return new Hand(cards, COUPLE, rank);
                case 3:
                    return new Hand(cards, TRIPLE, rank);
                case 4:
                    return new Hand(cards, QUADRO, rank);
                default:
                    return null;
            }
        }
        // Mixed ranks need at least three cards; two different cards form nothing.
        if (cards.size() >= 3) {
            StraightFinder finder = new StraightFinder();
            for (Card card : cards) {
                finder.addCard(card);
            }
            if (finder.fillStraight()) {
                // A straight is ranked by the highest card the finder reports.
                return new Hand(cards, STRAIGHT, finder.getHighest());
            }
        }
        return null;
    }
}
