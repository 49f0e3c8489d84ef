/*
 * Runnable that marks the room screen disabled, shows the gold dialog on the Sam table's stage,
 * and then flushes the analytics tracker, in that order.
 */
package game.phom.table.ui;

import game.assets.AnalyticsTracker;
import game.account.ui.GoldDialogController;
import game.account.ui.RoomScreen;

class ReadyAndStartTask2 implements Runnable
{

    public void run()
    {
        table.context.get(RoomScreen.class).disabled = true;
        table.context.get(GoldDialogController.class).show(table.stage);
        AnalyticsTracker.getInstance().flush();
    }

    final SamTableScreen table;

    ReadyAndStartTask2(SamTableScreen samtablescreen)
    {
        this.table = samtablescreen;
    }
}
