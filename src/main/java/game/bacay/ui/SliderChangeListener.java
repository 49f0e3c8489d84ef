/*
 * On every slider change, writes the value truncated to an int into the panel's label, so 2500.0
 * shows as 2500, until the panel's next act replaces it with formatted money.
 */
package game.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class SliderChangeListener extends ChangeListener {
    final BetSliderPanel betSliderPanel;

    SliderChangeListener(BetSliderPanel betSliderPanel) {
        this.betSliderPanel = betSliderPanel;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        betSliderPanel.valueLabel.setText(String.valueOf((int) betSliderPanel.slider.getValue()));
    }
}
