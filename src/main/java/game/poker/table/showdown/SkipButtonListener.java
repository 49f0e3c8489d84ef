package game.poker.table.showdown;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The continue button shown when a game ends: stays at the table for the next one.
 */
class SkipButtonListener extends ClickListener {
    final ShowdownPanel panel;

    SkipButtonListener(ShowdownPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.roundHandler.sendContinue();
    }
}
