/*
 * Runnable that switches the state manager to the login screen in reconnect mode.
 */
package game.lobby.home;

import game.login.LoginType;
import game.login2.LoginScreen;

class ReconnectTask implements Runnable {
    final LobbyScreen screen;

    ReconnectTask(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // loginType is set before setState, so the login screen already holds RECONNECT when it
        // becomes the active state.
        screen.context.get(LoginScreen.class).loginType = LoginType.RECONNECT;
        screen.stateManager.setState(screen.context.get(LoginScreen.class));
    }
}
