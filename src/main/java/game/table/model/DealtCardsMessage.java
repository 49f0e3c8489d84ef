/*
 * Event carrying a PlayerData list set once in the constructor; getCards returns that same list,
 * uncopied.
 */
package game.table.model;

import game.app.core.player.PlayerData;

import java.util.List;

public class DealtCardsMessage extends TableMessage {
    private List<PlayerData> cards;

    public List<PlayerData> getCards() {
        return cards;
    }

    public DealtCardsMessage(List<PlayerData> cards) {
        this.cards = cards;
    }
}
