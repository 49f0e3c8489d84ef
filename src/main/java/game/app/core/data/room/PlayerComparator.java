package game.app.core.data.room;

import java.util.Comparator;

/**
 * Orders the table list by one column: 0 table number, 1 bet, 2 status (playing), 3 players
 * seated. Order 0 sorts ascending, any other order descending.
 */
public class PlayerComparator implements Comparator<ChatEntry> {
    private final int column;
    private final int order;

    public PlayerComparator(int column, int order) {
        // Any column other than 0, 1 or 2, including negatives, sorts by players seated.
        this.column = column;
        this.order = order;
    }

    @Override
    public int compare(ChatEntry a, ChatEntry b) {
        int result;
        switch (column) {
            case 0:
                result = Integer.compare(a.getTableNumber(), b.getTableNumber());
                break;
            case 1:
                result = Long.compare(a.getBet(), b.getBet());
                break;
            case 2:
                // false sorts before true, so ascending puts tables that are not playing first.
                result = Boolean.compare(a.isPlaying(), b.isPlaying());
                break;
            default:
                result = Integer.compare(a.getPlayerCount(), b.getPlayerCount());
                break;
        }
        // Negating is safe because the compare helpers return only -1, 0 or 1. Example: bets 100
        // and 200 give -1 with order 0 and 1 otherwise.
        return order == 0 ? result : -result;
    }
}
