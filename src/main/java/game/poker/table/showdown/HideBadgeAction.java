/*
 * Runnable queued by BasePanel.setRecord that hides that panel's result badge when its delay ends.
 */
package game.poker.table.showdown;

class HideBadgeAction implements Runnable
{
    final BasePanel basePanel;

    HideBadgeAction(BasePanel basePanel)
    {
        this.basePanel = basePanel;
    }

    @Override
    public void run()
    {
        basePanel.resultBadge.setVisible(false);
    }
}
