/*
 * Runnable that flushes analytics, marks the RoomScreen from the context as disabled, and then
 * shows the gold dialog on the table stage.
 */
package game.table2;

import game.assets.AnalyticsTracker;
import game.account.ui.GoldDialogController;
import game.account.ui.RoomScreen;

class StartGameTask implements Runnable {
   final GameTableScreen table;

   StartGameTask(GameTableScreen table) {
      this.table = table;
   }

   @Override
   public void run() {
      AnalyticsTracker.getInstance().flush();
      // RoomScreen is flagged before the dialog opens, so the flag is already set while the dialog
      // is shown.
      this.table.context.get(RoomScreen.class).disabled = true;
      this.table.context.get(GoldDialogController.class).show(this.table.stage);
   }
}
