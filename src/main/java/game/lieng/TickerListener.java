/*
 * Runnable that switches the app to the login screen in reconnect mode. The login type is set
 * first, so the screen already holds it when it becomes the state.
 */
package game.lieng;

import game.login.LoginType;
import game.login2.LoginScreen;

class TickerListener implements Runnable {

    final LiengTable table;

    TickerListener(final LiengTable paramIncomingLien) {
        table = paramIncomingLien;
    }

    @Override
    public void run() {
        table.injector.get(LoginScreen.class).loginType = LoginType.RECONNECT;
        table.stateManager.setState(table.injector.get(LoginScreen.class));
    }

}
