/*
 * Runnable that sends the player back to the login screen in reconnect mode.
 */
package game.table2;

import game.login.LoginType;
import game.login2.LoginScreen;

class ReconnectTask implements Runnable {
   final GameTableScreen table;

   ReconnectTask(GameTableScreen table) {
      this.table = table;
   }

   @Override
   public void run() {
      // The login type is set before the state switch, so the screen is already in RECONNECT mode
      // when it becomes active.
      this.table.context.get(LoginScreen.class).loginType = LoginType.RECONNECT;
      this.table.stateManager.setState(this.table.context.get(LoginScreen.class));
   }
}
