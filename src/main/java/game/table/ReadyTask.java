/*
 * Runnable that clears RoomScreen's disabled flag, opens the gold dialog on the table's stage and
 * flushes the AnalyticsTracker.
 */
package game.table;

import game.assets.AnalyticsTracker;
import game.account.ui.GoldDialogController;
import game.account.ui.RoomScreen;

class ReadyTask implements Runnable {
    final TableScreen table;

    ReadyTask(TableScreen tableScreen) {
        table = tableScreen;
    }

    @Override
    public void run() {
        table.context.get(RoomScreen.class).disabled = false;
        table.context.get(GoldDialogController.class).show(table.stage);
        AnalyticsTracker.getInstance().flush();
    }
}
