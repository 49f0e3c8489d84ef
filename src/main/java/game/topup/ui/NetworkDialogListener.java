/*
 * Opens the network choice list in the panel's shared popup when the form's network box is
 * clicked.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NetworkDialogListener extends ClickListener {
    final CardTopUpPanel panel;

    NetworkDialogListener(CardTopUpPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.showNetworkDialog();
    }
}
