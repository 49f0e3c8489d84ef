/*
 * Handles the header back button by hiding the InboxController taken from the panel's service
 * locator; the panel itself is not changed here.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.InboxController;

class SupportClickListener extends ClickListener {
    final CardTopUpPanel panel;

    SupportClickListener(CardTopUpPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.serviceLocator.get(InboxController.class).hide();
    }
}
