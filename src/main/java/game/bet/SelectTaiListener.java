/*
 * Click handler that switches bet input to the Tài side: it resets the Tài amount to "0", shows
 * its field and the amount table, and hides the Xỉu field, number pad and chip row.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SelectTaiListener extends ClickListener {
    final SicBoPanel screen;

    SelectTaiListener(SicBoPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.taiAmountField.setText("0");
        screen.betInputRow.setVisible(true);
        screen.xiuAmountField.setVisible(false);
        screen.taiAmountField.setVisible(true);
        screen.resultBox.setVisible(true);
        screen.betAmountsTable.setVisible(true);
        screen.numberPadTable.setVisible(false);
        screen.chipRow.setVisible(false);
        // selectedIndex 1 makes AddAmountListener write into taiAmountField.
        screen.selectedIndex = 1;
    }
}
