/*
 * Event wrapping a card list set once in the constructor; the final field blocks reassignment, but
 * getCards returns that same list, not a copy.
 */
package game.bacay.event.impl;

import game.bacay.event.BacayEvent;
import game.app.core.cards.Card;

import java.util.List;

public class BacayDealCardsEvent extends BacayEvent {
    private final List<Card> cards;

    public BacayDealCardsEvent(List<Card> cards) {
        this.cards = cards;
    }

    public List<Card> getCards() {
        return this.cards;
    }

    @Override
    public String toString() {
        return "BacayDealCardsEvent";
    }
}
