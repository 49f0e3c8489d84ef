/*
 * Wraps the agencies list that PlayerProfile.update(ItemList) stores, with one ItemEntry for each
 * agency.
 */
package game.app.core.session.profile;

import java.util.List;

/**
 * The agencies (dealers) list.
 */
public class ItemList {
    private List<ItemEntry> items;

    public List<ItemEntry> getItems() {
        return items;
    }

    public void setItems(List<ItemEntry> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "ItemList{items=" + items + "}";
    }
}
