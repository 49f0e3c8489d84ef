/*
 * Checks the card top-up form in a fixed order: carrier, denomination, card code, serial. It shows
 * a toast for the first field that still holds its hint, or sends all four values to the panel's
 * commands once none do.
 */
package game.topup.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.Strings;
import game.ui.dialog.ToastDialog;

class CardSubmitListener extends ClickListener {
    final TopUpPanel dialog;
    final TextField cardCodeField;
    final TextField serialField;

    CardSubmitListener(TopUpPanel panel, TextField codeField, TextField serial) {
        this.dialog = panel;
        this.cardCodeField = codeField;
        this.serialField = serial;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Fields still showing their hint text count as not filled in
        if (this.dialog.carrierLabel.getText().toString().equals(Strings.getCardTypeHint())) {
            this.dialog.injector.get(ToastDialog.class).showFor("Vui lòng chọn loại thẻ", 1.0F);
        } else if (this.dialog.cardLabel.getText().toString().equals(Strings.getDenominationHint())) {
            this.dialog.injector.get(ToastDialog.class).showFor("Vui lòng chọn mệnh giá", 1.0F);
        } else if (cardCodeField.getText().equals(Strings.getCardCodeHint())) {
            this.dialog.injector.get(ToastDialog.class).showFor("Vui lòng nhập mã thẻ", 1.0F);
        } else if (serialField.getText().equals(Strings.getSerialHint())) {
            this.dialog.injector.get(ToastDialog.class).showFor("Vui lòng chọn serial", 1.0F);
        } else {
            // Arguments go in this order: card code, serial, formatted denomination text, then the
            // carrier's value. The carrier select listeners set selectedCarrier together with the
            // carrier label.
            this.dialog.commands.topupCard(cardCodeField.getText(), serialField.getText(), this.dialog.cardLabel.getText().toString(),
                this.dialog.selectedCarrier.getValue());
        }
    }
}
