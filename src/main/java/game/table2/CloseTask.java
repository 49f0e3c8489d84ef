/*
 * Runnable that hides the shared LoadingSpinner from the table's context when it runs.
 */
package game.table2;

import game.ui.dialog.LoadingSpinner;

class CloseTask implements Runnable {
   final GameTableScreen table;

   CloseTask(GameTableScreen table) {
      this.table = table;
   }

   @Override
   public void run() {
      this.table.context.get(LoadingSpinner.class).hide();
   }
}
