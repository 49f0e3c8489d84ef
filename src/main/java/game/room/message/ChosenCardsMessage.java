package game.room.message;

import game.app.core.player.PlayerData;

import java.util.List;

/** Thông tin user chọn quân bài. */

public class ChosenCardsMessage extends BaseMessage {
    /**
     * Never assigned here, so the getter returns null unless filled reflectively.
     */
    private List<PlayerData> cards;

    public List<PlayerData> getCards() {
        return cards;
    }
}
