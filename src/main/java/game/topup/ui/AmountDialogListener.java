/*
 * Opens the amount choice list in the panel's shared popup when the form's amount box is clicked.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AmountDialogListener extends ClickListener {
    final CardTopUpPanel panel;

    AmountDialogListener(CardTopUpPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.showAmountDialog();
    }
}
