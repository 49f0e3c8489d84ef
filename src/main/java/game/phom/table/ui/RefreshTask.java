package game.phom.table.ui;

/**
 * Hands the work to the table's refresher.
 */
class RefreshTask implements Runnable
{

    public void run()
    {
        table.refresher.refresh();
    }

    final SamTableScreen table;

    RefreshTask(SamTableScreen samtablescreen)
    {
        this.table = samtablescreen;
    }
}
