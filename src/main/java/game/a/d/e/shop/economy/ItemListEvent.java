/*
 * Event carrying a list of RankEntry values through a plain getter and setter pair.
 */
package game.a.d.e.shop.economy;

import game.app.client.data.room.RankEntry;
import game.app.core.event.GameEvent;

import java.util.List;

/**
 * Top-up history records, null until set.
 */
public class ItemListEvent implements GameEvent {
    /**
     * Returned exactly as stored, with no copy made.
     */
    private List<RankEntry> items;

    public List<RankEntry> getItems() {
        return items;
    }

    public void setItems(List<RankEntry> items) {
        this.items = items;
    }
}
