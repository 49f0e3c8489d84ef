/*
 * Carrier option handler. It records VIETTEL as the selected carrier, shows the Viettel name in
 * the carrier label, then removes the panel's dialog.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.Strings;

class ViettelSelectListener extends ClickListener {
    final TopUpPanel dialog;

    ViettelSelectListener(TopUpPanel panel) {
        this.dialog = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // CardSubmitListener sends this value as the carrier.
        this.dialog.selectedCarrier = CardType.VIETTEL;
        this.dialog.carrierLabel.setText(Strings.getViettelName());
        this.dialog.dialog.remove();
    }
}
