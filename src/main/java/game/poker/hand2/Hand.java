/*
 * Holds the evaluated form of a set of cards (the cards, their hand type and a rank), which
 * HandComparator reads to order one hand against another.
 */
package game.poker.hand2;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;

import java.util.Collection;

public class Hand {
    /**
     * Stored as passed in, not copied, so later changes by the caller show through size() and
     * getCards().
     */
    private final Collection<Card> cards;
    private final HandEvaluator type;
    private final Rank rank;
    
    public Hand(Collection<Card> cards, HandEvaluator type, Rank rank) {
        this.cards = cards;
        this.type = type;
        this.rank = rank;
    }
    
    public int size() {
        return cards.size();
    }
    
    public Rank getRank() {
        return rank;
    }
    
    public Collection<Card> getCards() {
        return cards;
    }
    
    public HandEvaluator getType() {
        return type;
    }
    
    @Override
    public String toString() {
        String retValue = "";
        return retValue;
    }
}
