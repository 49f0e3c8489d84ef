/*
 * Runnable that hides the loading spinner, then switches the state manager to the LoginScreen
 * taken from the table's context.
 */
package game.table;

import game.ui.dialog.LoadingSpinner;
import game.login2.LoginScreen;

class LeaveTask implements Runnable {
    final TableScreen table;

    LeaveTask(TableScreen tableScreen) {
        table = tableScreen;
    }

    @Override
    public void run() {
        table.context.get(LoadingSpinner.class).hide();
        table.stateManager.setState(table.context.get(LoginScreen.class));
    }
}
