package game.app.core.data.room;

import game.app.core.GameType;
import java.util.List;

/**
 * A decoded room list page: the game type it belongs to and its gold and coin tables, each null
 * until set.
 */
public class CachedPage {
    /**
     * The game type this page belongs to; it should match the CacheStore key it is stored under.
     */
    private GameType key;
    /**
     * Null until set. An empty list and a missing list are told apart by null, so callers check
     * before iterating.
     */
    private List<ChatEntry> goldEntries;
    private List<ChatEntry> coinEntries;

    public GameType getKey() {
        return key;
    }

    public void setKey(GameType key) {
        this.key = key;
    }

    public List<ChatEntry> getGoldEntries() {
        return goldEntries;
    }

    public void setGoldEntries(List<ChatEntry> goldEntries) {
        this.goldEntries = goldEntries;
    }

    public List<ChatEntry> getCoinEntries() {
        return coinEntries;
    }

    public void setCoinEntries(List<ChatEntry> coinEntries) {
        this.coinEntries = coinEntries;
    }

    @Override
    public String toString() {
        return "CachedPage{key=" + key + ", goldEntries=" + goldEntries + ", coinEntries=" + coinEntries + "}";
    }
}
