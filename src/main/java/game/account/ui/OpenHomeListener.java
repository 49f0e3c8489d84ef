/*
 * A click flushes pending analytics, then fills the inbox before switching its tab.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.data.session.model.CashoutHistory;
import game.assets.AnalyticsTracker;

/**
 * Puts the current cash-out history into the inbox and switches it to tab 1.
 */
class OpenHomeListener extends ClickListener {
    final RoomScreen owner;

    OpenHomeListener(RoomScreen room) {
        owner = room;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AnalyticsTracker.getInstance().flush();
        // The alerts are set before the tab change, so tab 1 reflects the current session's
        // cash-out history.
        owner.context.get(InboxController.class).setAlerts(owner.session.get(CashoutHistory.class));
        owner.context.get(InboxController.class).onTabChanged(1);
    }
}
