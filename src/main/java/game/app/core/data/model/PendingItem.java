package game.app.core.data.model;

import java.util.List;

/**
 * One group of the players list: the name of its game and its players, sorted.
 */
public class PendingItem {
    /**
     * Both fields are final, but the list is kept as given and not copied, so later changes to it
     * show through here.
     */
    private final String name;
    private final List<PlayerSeatInfo> players;

    public PendingItem(String name, List<PlayerSeatInfo> players) {
        this.name = name;
        this.players = players;
    }

    public String getName() {
        return name;
    }

    public List<PlayerSeatInfo> getPlayers() {
        return players;
    }

    @Override
    public String toString() {
        return "PendingItem{name=" + name + ", players=" + players + "}";
    }
}
