/*
 * Click handler on ActionPanel's split button, which onEndRound and onTurnEnd show; a click calls
 * controller.sendReady() and leaves the bar as it is.
 */
package game.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SplitListener extends ClickListener {
    final ActionPanel panel;

    SplitListener(ActionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.controller.sendReady();
    }
}
