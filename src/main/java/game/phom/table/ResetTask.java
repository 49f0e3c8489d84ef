/*
 * Runnable that only hides the shared loading spinner, which it looks up through the table's
 * context.
 */
package game.phom.table;

import game.ui.dialog.LoadingSpinner;

class ResetTask implements Runnable
{

    public void run()
    {
        table.context.get(LoadingSpinner.class).hide();
    }

    final PhomTableScreen table;

    ResetTask(PhomTableScreen phomtablescreen)
    {
        this.table = phomtablescreen;
    }
}
