/*
 * Holds one classified hand: its HandType, its top card, its cards and a points value. Only the
 * type has a getter, and toString prints the cards list.
 */
package game.table.scoring;

import game.app.core.cards.Card;

import java.util.List;

public class HandResult {

    private final HandType type;
    private final Card topCard;
    private final List<Card> cards;
    private final int points;

    /**
     * For types that carry no points, which get -1.
     */
    public HandResult(HandType type, Card topCard, List<Card> cards) {
        this(type, topCard, cards, -1);
    }

    public HandResult(HandType type, Card topCard, List<Card> cards, int points) {
        this.type = type;
        this.topCard = topCard;
        this.cards = cards;
        this.points = points;
    }

    public HandType getType() {
        return type;
    }

    @Override
    public String toString() {
        return cards.toString();
    }
}
