package game.poker.table.showdown;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The re-arrange button shown once the hands are sent: asks to arrange them again.
 */
class NextButtonListener extends ClickListener {
    final ShowdownPanel panel;

    NextButtonListener(ShowdownPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Uses the panel's roundHandler as it is at click time; every click sends again.
        panel.roundHandler.sendUndone();
    }
}
