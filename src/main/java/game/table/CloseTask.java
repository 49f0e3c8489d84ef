/*
 * Runnable that submits the own seat's cards, but only when that seat exists and is not yet
 * finished.
 */
package game.table;

class CloseTask implements Runnable {
    final TableScreen table;

    CloseTask(TableScreen tableScreen) {
        table = tableScreen;
    }

    @Override
    public void run() {
        if (table.ownSeat != null && !table.ownSeat.isFinished()) {
            table.ownSeat.submitCards();
        }
    }
}
