/*
 * Holds the quick chat messages of one game, keyed by game id. It is used as an entry of the
 * session room RoomInfo that PlayerProfile keeps.
 */
package game.app.core.session.room;

import java.util.List;

/**
 * The quick chat messages of one game.
 */
public class RoomEntry {
    /**
     * Boxed, so an entry can lack an id, and nothing here keeps ids unique across entries.
     */
    private Integer gameId;
    private List<String> quickMessages;

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public List<String> getQuickMessages() {
        return quickMessages;
    }

    public void setQuickMessages(List<String> quickMessages) {
        this.quickMessages = quickMessages;
    }

    @Override
    public String toString() {
        return "RoomEntry{gameId=" + gameId + ", quickMessages=" + quickMessages + "}";
    }
}
