/*
 * Holds the outcome of evaluating a hand: a HandRank type, the cards and the ranks used for
 * tie-breaks, with the list references stored as passed in.
 */
package game.poker.hand;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;

import java.util.List;

/**
 * Detailed results of a hand evaluation
 */
public class HandEvaluation {

    private final HandRank type;

    /**
     * Only toString reads cards; HandComparator uses type and ranks.
     */
    private final List<Card> cards;

    private final List<Rank> ranks;

    public HandEvaluation(HandRank type, List<Card> cards, List<Rank> ranks) {
        this.type = type;
        this.cards = cards;
        this.ranks = ranks;
    }

    public HandRank getType() {
        return type;
    }

    public List<Rank> getRanks() {
        return ranks;
    }

    @Override
    public String toString() {
        return "("
                + "type:" + type
                + ", cards:" + cards
                + ", ranks:" + ranks
                + ")";
    }
}
