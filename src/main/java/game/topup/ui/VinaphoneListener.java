/*
 * Click handler in the network chooser. It records CardType.VINAPHONE as the selected network,
 * shows that network's name in the panel's label, and closes the popup.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.Strings;

class VinaphoneListener extends ClickListener {
    final CardTopUpPanel screen;

    VinaphoneListener(final CardTopUpPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.selectedNetwork = CardType.VINAPHONE;
        screen.networkLabel.setText(Strings.getVinaphoneName());
        screen.popupDialog.remove();
    }
}
