/*
 * Event carrying a card collection; the no-argument constructor leaves it null, so callers of
 * getPlayedCards must handle null.
 */
package game.table.model.messages;

import game.app.core.cards.Card;
import game.table.model.TableMessage;

import java.util.Collection;

public class PlayedCardsMessage extends TableMessage {
    private Collection<Card> playedCards;

    public PlayedCardsMessage() {
    }

    public Collection<Card> getPlayedCards() {
        return playedCards;
    }

    public PlayedCardsMessage(Collection<Card> playedCards) {
        this.playedCards = playedCards;
    }
}
