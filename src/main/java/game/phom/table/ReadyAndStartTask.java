/*
 * Runnable that marks the room screen disabled, shows the gold dialog on the table's stage, and
 * then flushes the analytics tracker, in that order.
 */
package game.phom.table;

import game.assets.AnalyticsTracker;
import game.account.ui.GoldDialogController;
import game.account.ui.RoomScreen;

class ReadyAndStartTask implements Runnable
{

    public void run()
    {
        table.context.get(RoomScreen.class).disabled = true;
        table.context.get(GoldDialogController.class).show(table.stage);
        AnalyticsTracker.getInstance().flush();
    }

    final PhomTableScreen table;

    ReadyAndStartTask(PhomTableScreen phomtablescreen)
    {
        this.table = phomtablescreen;
    }
}
