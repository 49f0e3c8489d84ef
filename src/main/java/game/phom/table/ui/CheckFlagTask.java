package game.phom.table.ui;

class CheckFlagTask implements Runnable
{

    /**
     * The empty statement after the if makes this a no-op.
     */
    public void run()
    {
        // Only reads the flag; no action follows
        if(!table.inMatch);
    }

    final SamTableScreen table;

    CheckFlagTask(SamTableScreen samtablescreen)
    {
        this.table = samtablescreen;
    }
}
