package game.app.core.session.model;

import game.app.core.data.model.PlayerSeatInfo;

import java.util.List;

/**
 * The top players list as the server pushes it, shown by the top players dialog.
 */
public class JackpotUpdate {
    private List<PlayerSeatInfo> entries;

    public List<PlayerSeatInfo> getEntries() {
        return entries;
    }

    public void setEntries(List<PlayerSeatInfo> entries) {
        // The field is set before the loop, so a null list is stored and then throws
        // NullPointerException at size().
        this.entries = entries;
        // the list comes richest first: each entry's rank is its place
        for (int place = 0; place < entries.size(); place++) {
            // Ranks count from 1: the first entry gets rank 1, the third gets rank 3.
            entries.get(place).setRank(place + 1);
        }
    }
}
