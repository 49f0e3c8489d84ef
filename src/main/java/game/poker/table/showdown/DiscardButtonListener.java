/*
 * Forwards each click to sendUnready on the round handler of the ShowdownPanel given at
 * construction; the listener keeps no state of its own.
 */
package game.poker.table.showdown;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The unready button: takes the player's ready mark back.
 */
class DiscardButtonListener extends ClickListener {
    final ShowdownPanel panel;

    DiscardButtonListener(ShowdownPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The handler is read from the panel at click time, so whichever handler the panel holds
        // then gets the call.
        panel.roundHandler.sendUnready();
    }
}
