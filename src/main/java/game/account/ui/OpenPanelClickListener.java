/*
 * Flushes pending analytics, then shows the EventDialogController on the room's third stage and
 * switches it to tab index 2.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.AnalyticsTracker;

class OpenPanelClickListener extends ClickListener {
    final RoomScreen owner;

    OpenPanelClickListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AnalyticsTracker.getInstance().flush();
        owner.context.get(EventDialogController.class).showDialog(owner.stage3);
        // The tab switch comes after showDialog, so it applies to the dialog that was just shown.
        owner.context.get(EventDialogController.class).onTabChanged(2);
    }
}
