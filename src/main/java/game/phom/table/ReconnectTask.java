/*
 * Runnable that sets the login screen's type to RECONNECT before it hands that screen to the state
 * manager, so the type is in place by the switch.
 */
package game.phom.table;

import game.login.LoginType;
import game.login2.LoginScreen;

class ReconnectTask implements Runnable
{

    public void run()
    {
        table.context.get(LoginScreen.class).loginType = LoginType.RECONNECT;
        table.stateManager.setState(table.context.get(LoginScreen.class));
    }

    final PhomTableScreen table;

    ReconnectTask(PhomTableScreen phomtablescreen)
    {
        this.table = phomtablescreen;
    }
}
