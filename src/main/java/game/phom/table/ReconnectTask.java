package game.phom.table;

import game.login.LoginType;
import game.login2.LoginScreen;

class ReconnectTask implements Runnable
{

    public void run()
    {
        // The login type has to be set before entering the login screen, so that the screen opens
        // in reconnect mode.
        table.screens.get(LoginScreen.class).gameType = LoginType.RECONNECT;
        table.stateManager.enter(table.screens.get(LoginScreen.class));
    }

    final PhomTableScreen table;

    ReconnectTask(PhomTableScreen phomtablescreen)
    {
        this.table = phomtablescreen;
    }
}
