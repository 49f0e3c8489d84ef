/*
 * Event carrying the per-player data for dealt cards, fixed at construction.
 */
package game.room.message;

import game.app.core.player.PlayerData;

import java.util.List;

/** Thông tin bài chia. */

public class DealtCardsMessage extends BaseMessage {
    private List<PlayerData> cards;

    public DealtCardsMessage(List<PlayerData> cards) {
        this.cards = cards;
    }

    public List<PlayerData> getCards() {
        return cards;
    }
}
