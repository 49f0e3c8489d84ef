/*
 * Click handler that opens the player list panel on the screen's stage and then flushes the
 * analytics tracker singleton.
 */
package game.bacay.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.AnalyticsTracker;
import game.result.ui.PlayerListPanel;

class StartClickListener extends ClickListener {
    final BacayGameScreen owner;

    StartClickListener(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        // Clearing before show makes the panel open without entries left from an earlier opening.
        owner.context.get(PlayerListPanel.class).clear();
        owner.context.get(PlayerListPanel.class).show(owner.stage);
        AnalyticsTracker.getInstance().flush();
    }
}
