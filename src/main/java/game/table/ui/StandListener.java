/*
 * Click handler attached to ActionPanel's double button, one of the row built by showBetButtons; a
 * click calls controller.fold().
 */
package game.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StandListener extends ClickListener {
    final ActionPanel panel;

    StandListener(ActionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.controller.fold();
    }
}
