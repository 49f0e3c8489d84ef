/*
 * On click, flushes pending analytics and then shows the room screen's side menu on its third
 * stage.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.AnalyticsTracker;

class ShowPanelClickListener extends ClickListener {
    final RoomScreen owner;

    ShowPanelClickListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        // The flush runs before the menu opens, as in the other room listeners that flush.
        AnalyticsTracker.getInstance().flush();
        owner.sideMenu.showIn(owner.stage3);
    }
}
