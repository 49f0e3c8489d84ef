package game.table2;

/**
 * Runnable that clears the table screen's card area when it runs.
 */
class RefreshTask implements Runnable {
   final GameTableScreen table;

   RefreshTask(GameTableScreen table) {
      this.table = table;
   }

   @Override
   public void run() {
      this.table.cardArea.clear();
   }
}
