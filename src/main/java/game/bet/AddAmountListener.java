/*
 * Click handler that appends a fixed number's digits to the amount field of whichever side, Tài or
 * Xỉu, the panel has selected, then rewrites the field as formatted money.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.common.MoneyFormatter;

class AddAmountListener extends ClickListener {
    final SicBoPanel screen;
    final int amount;

    AddAmountListener(SicBoPanel screen, int amount) {
        this.screen = screen;
        this.amount = amount;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        final TextField textField;
        // selectedIndex is set to 1 by SelectTaiListener and 2 by SelectXiuListener; any other
        // value leaves textField null.
        if (screen.selectedIndex == 1) {
            textField = screen.taiAmountField;
        } else {
            if (screen.selectedIndex == 2) {
                textField = screen.xiuAmountField;
            } else {
                textField = null;
            }
        }
        try {
            // This is string concatenation, not addition: "1.200" with amount 5 becomes "1.2005",
            // and stripping separators gives 12005. A parse failure, a value past int range or a
            // null field ends in the empty catch and leaves the text unchanged.
            int value = Integer.parseInt((textField.getText() + amount).replace(".", "").replace(",", ""));
            textField.setText(screen. locator.get(MoneyFormatter.class).format(value));
        }catch (Exception e){

        }
    }
}
