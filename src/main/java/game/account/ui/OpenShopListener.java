/*
 * A click flushes pending analytics before the message board opens on the third stage.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.AnalyticsTracker;

/**
 * Flushes analytics and opens the message board (top players).
 */
class OpenShopListener extends ClickListener {
    final RoomScreen owner;

    OpenShopListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AnalyticsTracker.getInstance().flush();
        // The board is fetched through the screen's getter on each click.
        owner.getMessageBoard().show(owner.stage3);
    }
}
