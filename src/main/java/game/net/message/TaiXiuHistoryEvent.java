package game.net.message;

/**
 * The results of the last tai/xiu rounds. The handler passes them to the bet dialog.
 */
public class TaiXiuHistoryEvent extends TaiXiuEvent {
    private int[] results;

    /**
     * Keeps the given array itself; the getter returns that same array, or null until set.
     */
    public void setResults(int[] results) {
        this.results = results;
    }

    public int[] getResults() {
        return results;
    }
}
