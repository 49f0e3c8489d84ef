/*
 * Click handler on ActionPanel's surrender button, which onResult shows; a click calls
 * controller.sendContinue() and then clears the button bar.
 */
package game.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SurrenderListener extends ClickListener {
    final ActionPanel panel;

    SurrenderListener(ActionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.controller.sendContinue();
        panel.buttonBar.clear();
    }
}
