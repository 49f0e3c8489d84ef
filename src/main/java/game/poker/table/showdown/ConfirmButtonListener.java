package game.poker.table.showdown;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The ready button: marks the player ready for the next game.
 */
class ConfirmButtonListener extends ClickListener {
    final ShowdownPanel panel;

    ConfirmButtonListener(ShowdownPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The panel's roundHandler is read at click time, so the handler present then is the one
        // used.
        panel.roundHandler.sendReady();
    }
}
