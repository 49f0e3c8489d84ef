package game.result.ui;

/**
 * Runnable that calls owner.refresh().
 */
class RefreshTask implements Runnable {
    final topSeat owner;
    RefreshTask(topSeat owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.refresh();
    }
}
