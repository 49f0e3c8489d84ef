package game.app.data.session.model;

import game.app.core.session.model.CardItem2;

import java.util.Set;

/**
 * The player's cash-out card history, as the history answer brings it. The inbox controller keeps
 * one in the session and adds each later batch to it; the set is stored and returned as given.
 */
public class CashoutHistory {
    private Set<CardItem2> items;

    public Set<CardItem2> getItems() {
        return items;
    }

    public void setItems(Set<CardItem2> items) {
        // Kept by reference, so changes made to the set returned by getItems show up here too.
        this.items = items;
    }
}
