package game.core.model.stats;

import game.app.core.session.stats.TransactionRecord;

import java.util.List;

/**
 * The player's stats from PUSH_USER_STATS: one record per game, shown as the profile dialog's
 * win/loss table.
 */
public class ChatMessageData {
    /**
     * Null until setRecords is called; the list is stored as given, not copied.
     */
    private List<TransactionRecord> records;

    public List<TransactionRecord> getRecords() {
        return records;
    }

    public void setRecords(List<TransactionRecord> records) {
        this.records = records;
    }
}
