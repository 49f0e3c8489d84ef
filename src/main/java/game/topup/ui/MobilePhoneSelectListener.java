/*
 * Carrier option handler. It shows the MobilePhone name in the carrier label, records MOBILEPHONE
 * as the selected carrier, then removes the panel's dialog.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.Strings;

class MobilePhoneSelectListener extends ClickListener {
    final TopUpPanel dialog;

    MobilePhoneSelectListener(TopUpPanel panel) {
        this.dialog = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.dialog.carrierLabel.setText(Strings.getMobilePhoneName());
        // CardSubmitListener sends this value as the carrier.
        this.dialog.selectedCarrier = CardType.MOBILEPHONE;
        this.dialog.dialog.remove();
    }
}
