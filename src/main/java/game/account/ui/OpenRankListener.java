package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.assets.AnalyticsTracker;

/**
 * Flushes analytics, then opens the side menu.
 */
class OpenRankListener extends ClickListener {
    final RoomScreen owner;

    OpenRankListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AnalyticsTracker.getInstance().flush();
        owner.getSideMenu().showIn(owner.stage3);
    }
}
