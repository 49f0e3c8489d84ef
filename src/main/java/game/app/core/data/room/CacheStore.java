package game.app.core.data.room;

import game.app.core.GameType;

import java.util.HashMap;
import java.util.Map;

/**
 * The last room list page of each game type; a type mapped to null has no page to show.
 */
public class CacheStore {
    /**
     * Because a HashMap keeps null values, getPage returns null both for a type never stored and
     * for one stored as null.
     */
    private final Map<GameType, CachedPage> pages = new HashMap<>();

    /**
     * Replaces any earlier page for this type; only the latest page is kept.
     */
    public void put(GameType gameType, CachedPage page) {
        pages.put(gameType, page);
    }

    public CachedPage getPage(GameType gameType) {
        return pages.get(gameType);
    }

    @Override
    public String toString() {
        return "CacheStore{" + pages + "}";
    }
}
