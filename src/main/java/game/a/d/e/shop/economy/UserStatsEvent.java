/*
 * Event carrying a list of TransactionRecord stats. The field is package-private, and its string
 * form is the list with a prefix.
 */
package game.a.d.e.shop.economy;

import game.app.core.session.stats.TransactionRecord;
import game.app.core.event.GameEvent;

import java.util.List;

public class UserStatsEvent implements GameEvent {
    List<TransactionRecord> stats;

    public List<TransactionRecord> getStats() {
        return stats;
    }

    public void setStats(List<TransactionRecord> stats) {
        this.stats = stats;
    }

    public String toString() {
        return "UserStats:" + stats;
    }
}
