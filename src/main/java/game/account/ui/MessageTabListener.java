/*
 * Click handler on the messages tab that asks its InboxPanel to switch to the mail list view.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MessageTabListener extends ClickListener {
    final InboxPanel panel;

    MessageTabListener(InboxPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.panel.showMessages();
    }
}
