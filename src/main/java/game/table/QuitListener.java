/*
 * Click listener that reopens the player list panel on the table's stage and then flushes the
 * AnalyticsTracker.
 */
package game.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.AnalyticsTracker;
import game.result.ui.PlayerListPanel;

class QuitListener extends ClickListener {
    final TableScreen table;

    QuitListener(TableScreen tableScreen) {
        table = tableScreen;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        // Calls hide and then show on the same panel instance from the context.
        table.context.get(PlayerListPanel.class).hide();
        table.context.get(PlayerListPanel.class).show(table.stage);
        AnalyticsTracker.getInstance().flush();
    }
}
