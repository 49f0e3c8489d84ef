/*
 * Click handler that only hides the injected GoldDialogController. It uses the panel just to reach
 * its injector.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.GoldDialogController;

class OpenPanelListener extends ClickListener {
    final TopUpPanel dialog;

    OpenPanelListener(TopUpPanel panel) {
        this.dialog = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.dialog.injector.get(GoldDialogController.class).hide();
    }
}
