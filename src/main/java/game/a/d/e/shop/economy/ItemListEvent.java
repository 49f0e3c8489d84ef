package game.a.d.e.shop.economy;

import game.app.core.session.profile.ItemEntry;
import game.app.core.event.GameEvent;

import java.util.List;

/**
 * Shop item entries, null until set.
 */
public class ItemListEvent implements GameEvent {
    private List<ItemEntry> items;

    public List<ItemEntry> getItems() {
        return items;
    }

    public void setItems(List<ItemEntry> items) {
        this.items = items;
    }
}
