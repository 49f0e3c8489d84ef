package game.app.core.session.payment;

import java.util.List;

/**
 * The table section of the top-up config: a title and its entries.
 */
public class TableInfo {
    private String title;
    /**
     * The caller's list, not a copy. It is null until set, so check it before iterating.
     */
    private List<PlayerItem> players;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PlayerItem> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerItem> players) {
        this.players = players;
    }

    @Override
    public String toString() {
        return "TableInfo{title=" + title + ", players=" + players + "}";
    }
}
