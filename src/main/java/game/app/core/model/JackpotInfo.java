package game.app.core.model;

import game.app.data.entity.JackpotEntry;

import java.util.List;

/**
 * A list of announcement / jackpot entries as the event dialog, the inbox panel and the jackpot
 * dialog show it.
 */
public class JackpotInfo {
    /**
     * Null until set; the dialogs share this one holder.
     */
    private List<JackpotEntry> entries;

    public List<JackpotEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<JackpotEntry> entries) {
        this.entries = entries;
    }
}
