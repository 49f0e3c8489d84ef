/*
 * Click handler on the notification tab that asks its InboxPanel to show the entry list and detail
 * panes side by side.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NotificationTabListener extends ClickListener {
    final InboxPanel panel;

    NotificationTabListener(InboxPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.panel.showNotifications();
    }
}
