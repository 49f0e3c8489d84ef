/*
 * Event carrying a collection of cards; the no-argument constructor leaves the collection null.
 */
package game.room.message;

import game.app.core.cards.Card;

import java.util.Collection;

/** Thông báo gồm các quân bài */

public class CardsMessage extends BaseMessage {

    private Collection<Card> cards;

    public CardsMessage() {
    }

    public Collection<Card> getCards() {
        return cards;
    }

    public CardsMessage(Collection<Card> cards) {
        this.cards = cards;
    }
}
