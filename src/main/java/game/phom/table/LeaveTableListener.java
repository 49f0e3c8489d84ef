/*
 * Click handler that shows the player-list panel from the table's context on the table's stage,
 * then flushes the analytics tracker.
 */
package game.phom.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.AnalyticsTracker;
import game.result.ui.PlayerListPanel;

class LeaveTableListener extends ClickListener
{

    public void clicked(InputEvent event, float x, float y)
    {
        // The shared panel is hidden first and then shown again, so every click takes the same
        // hide-then-show path whatever state the panel was in.
        table.context.get(PlayerListPanel.class).hide();
        table.context.get(PlayerListPanel.class).show(table.stage);
        AnalyticsTracker.getInstance().flush();
    }

    final PhomTableScreen table;

    LeaveTableListener(PhomTableScreen phomtablescreen)
    {
        super();
        this.table = phomtablescreen;
    }
}
