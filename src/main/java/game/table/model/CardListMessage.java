/*
 * Event wrapping a list of PlayerData, stored as given and returned by getCards without copying.
 */
package game.table.model;

import game.app.core.player.PlayerData;

import java.util.List;

public class CardListMessage extends TableMessage {
    private List<PlayerData> cards;

    public List<PlayerData> getCards() {
        return cards;
    }

    public CardListMessage(List<PlayerData> cards) {
        this.cards = cards;
    }
}
