/*
 * Click handler that switches bet input to the Xỉu side: it resets the Xỉu amount to "0", shows
 * its field and the amount table, and hides the Tài field, number pad and chip row.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SelectXiuListener extends ClickListener {
    final SicBoPanel screen;

    SelectXiuListener(SicBoPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.xiuAmountField.setText("0");
        screen.betInputRow.setVisible(true);
        screen.taiAmountField.setVisible(false);
        screen.xiuAmountField.setVisible(true);
        screen.resultBox.setVisible(true);
        screen.betAmountsTable.setVisible(true);
        screen.numberPadTable.setVisible(false);
        screen.chipRow.setVisible(false);
        // selectedIndex 2 makes AddAmountListener write into xiuAmountField.
        screen.selectedIndex = 2;
    }
}
