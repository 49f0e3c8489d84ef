/*
 * Click handler in the network chooser. It records CardType.VIETTEL as the selected network, shows
 * that network's name in the panel's label, and closes the popup.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.Strings;

class ViettelListener extends ClickListener {
    final CardTopUpPanel screen;

    ViettelListener(final CardTopUpPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, final float x, float y) {
        screen.selectedNetwork = CardType.VIETTEL;
        screen.networkLabel.setText(Strings.getViettelName());
        screen.popupDialog.remove();
    }
}
