/*
 * Runnable that returns to the login screen, setting its login type to RECONNECT before setState
 * so the type is already in place on the switch.
 */
package game.bacay.table;

import game.login.LoginType;
import game.login2.LoginScreen;

class ReconnectTask implements Runnable {
    final BacayGameScreen owner;

    ReconnectTask(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.context.get(LoginScreen.class).loginType = LoginType.RECONNECT;
        owner.stateManager.setState(owner.context.get(LoginScreen.class));
    }
}
