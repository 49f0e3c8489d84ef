/*
 * Closes the bet panel on a backdrop click by showing the action table's left side again and then
 * removing the panel from its parent.
 */
package game.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseClickListener extends ClickListener {
    final BetSliderPanel betSliderPanel;

    CloseClickListener(BetSliderPanel betSliderPanel) {
        this.betSliderPanel = betSliderPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        betSliderPanel.listener.showLeftTable();
        betSliderPanel.dismiss();
    }
}
