/*
 * Click handler in the network chooser. It shows the mobile phone name in the panel's network
 * label, records CardType.MOBILEPHONE as the selected network, and closes the popup.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.Strings;

class MobilePhoneListener extends ClickListener {
    final CardTopUpPanel screen;

    MobilePhoneListener(final CardTopUpPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.networkLabel.setText(Strings.getMobilePhoneName());
        screen.selectedNetwork = CardType.MOBILEPHONE;
        screen.popupDialog.remove();
    }
}
