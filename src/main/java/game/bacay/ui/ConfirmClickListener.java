package game.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The slider value is cast to an int before placing the bet, or offering it as a side bet when the
 * panel was opened for a seat. The panel then restores the left table and removes itself.
 */
class ConfirmClickListener extends ClickListener {
    final BetSliderPanel betSliderPanel;

    ConfirmClickListener(BetSliderPanel betSliderPanel) {
        this.betSliderPanel = betSliderPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (betSliderPanel.sideBetSeat != null) {
            betSliderPanel.controller.inviteSideBet(betSliderPanel.sideBetSeat, (int) betSliderPanel.slider.getValue());
        } else {
            betSliderPanel.controller.placeBet((int) betSliderPanel.slider.getValue());
        }
        betSliderPanel.listener.showLeftTable();
        betSliderPanel.dismiss();
    }
}
