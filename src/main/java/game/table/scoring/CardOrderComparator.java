/*
 * Orders cards by rank and breaks rank ties by suit. Both orders come from the caller, for example
 * a RankComparator and a SuitComparator.
 */
package game.table.scoring;

import game.app.core.cards.Card;
import game.app.core.cards.Rank;
import game.app.core.cards.Suit;

import java.util.Comparator;

public class CardOrderComparator implements Comparator {

    private final Comparator<Rank> rankOrder;
    private final Comparator<Suit> suitOrder;

    public CardOrderComparator(final Comparator<Rank> rankOrder, final Comparator<Suit> suitOrder) {
        this.rankOrder = rankOrder;
        this.suitOrder = suitOrder;
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        return this.compareCards((Card) o1, (Card) o2);
    }

    /**
     * A positive result means card1 is higher. With RankComparator, a king against a queen gives
     * 13 - 12 = 1, and suit is not looked at.
     */
    public int compareCards(final Card card1, final Card card2) {
        int ret = this.rankOrder.compare(card1.getRank(), card2.getRank());
        if (ret == 0) {
            // Suit decides only between cards of the same rank: with SuitComparator, a diamond
            // beats a spade by 4 - 1 = 3.
            ret = this.suitOrder.compare(card1.getSuit(), card2.getSuit());
            if (ret == 0) {
                ret = 0;
            }
        }
        return ret;
    }
}
