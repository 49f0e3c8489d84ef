/*
 * Marks the shared login screen as a reconnect, then makes it the current state.
 */
package game.account.ui;

import game.login.LoginType;
import game.login2.LoginScreen;

class ReconnectRunnable implements Runnable {
    final RoomScreen owner;

    ReconnectRunnable(RoomScreen room) {
        owner = room;
    }

    @Override
    public void run() {
        // Set before the switch, so the screen already has this type.
        owner.context.get(LoginScreen.class).loginType = LoginType.RECONNECT;
        owner.stateManager.setState(owner.context.get(LoginScreen.class));
    }
}
