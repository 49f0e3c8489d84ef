package game.app.core.data.entity;

import game.app.client.data.room.RankEntry;

import java.util.List;

/**
 * The player's gold top-up log, as the top-up history answers bring it. The gold dialog
 * controller keeps one in the session and adds each later batch to it.
 */
public class CashoutRecord {
    /**
     * Null until the first top-up history answer sets it; later batches are added to this same
     * list.
     */
    private List<RankEntry> items;

    public List<RankEntry> getItems() {
        return items;
    }

    public void setItems(List<RankEntry> items) {
        this.items = items;
    }
}
