package game.phom.table.ui;

/**
 * Empties the table's card area once the results have been up for a while.
 */
class RefreshTask implements Runnable
{

    public void run()
    {
        table.deckView.clear();
    }

    final SamTableScreen table;

    RefreshTask(SamTableScreen samtablescreen)
    {
        this.table = samtablescreen;
    }
}
