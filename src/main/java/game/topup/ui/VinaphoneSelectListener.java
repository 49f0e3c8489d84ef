/*
 * Carrier option handler. It records VINAPHONE as the selected carrier, shows the Vinaphone name
 * in the carrier label, then removes the panel's dialog.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.Strings;

class VinaphoneSelectListener extends ClickListener {
    final TopUpPanel dialog;

    VinaphoneSelectListener(TopUpPanel panel) {
        this.dialog = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // CardSubmitListener sends this value as the carrier.
        this.dialog.selectedCarrier = CardType.VINAPHONE;
        this.dialog.carrierLabel.setText(Strings.getVinaphoneName());
        this.dialog.dialog.remove();
    }
}
