package game.table2;

/**
 * Runnable that reads the table's turnPending flag when it runs; it changes no state.
 */
class ConnectionCheckTask implements Runnable {
   final GameTableScreen table;

   ConnectionCheckTask(GameTableScreen table) {
      this.table = table;
   }

   @Override
   public void run() {
      if(!this.table.turnPending) {
         ;
      }

   }
}
