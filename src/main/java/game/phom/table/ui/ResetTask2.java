/*
 * Runnable that only hides the shared loading spinner, which it looks up through the Sam table's
 * context.
 */
package game.phom.table.ui;

import game.ui.dialog.LoadingSpinner;

class ResetTask2 implements Runnable
{

    public void run()
    {
        table.context.get(LoadingSpinner.class).hide();
    }

    final SamTableScreen table;

    ResetTask2(SamTableScreen samtablescreen)
    {
        this.table = samtablescreen;
    }
}
