/*
 * Runnable that sends the player back to the LoginScreen in reconnect mode.
 */
package game.table;

import game.login.LoginType;
import game.login2.LoginScreen;

class ReconnectTask implements Runnable {
    final TableScreen table;

    ReconnectTask(TableScreen tableScreen) {
        table = tableScreen;
    }

    @Override
    public void run() {
        // The login type is set before the state switch, so the screen already holds RECONNECT
        // when it becomes the current state.
        table.context.get(LoginScreen.class).loginType = LoginType.RECONNECT;
        table.stateManager.setState(table.context.get(LoginScreen.class));
    }
}
