package game.app.client.data.room;

import java.util.List;

/**
 * The name entries of the top-up config's result section.
 */
public class BoardInfo {
    /**
     * Null until set; toString then prints "null".
     */
    private List<PlayerName> names;

    public List<PlayerName> getNames() {
        return names;
    }

    public void setNames(List<PlayerName> names) {
        this.names = names;
    }

    @Override
    public String toString() {
        return "BoardInfo{names=" + names + "}";
    }
}
