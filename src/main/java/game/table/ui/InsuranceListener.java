/*
 * Click handler on ActionPanel's insurance button: it calls controller.sendUnready() and then
 * empties the bar until consumesBack adds the button again.
 */
package game.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class InsuranceListener extends ClickListener {
    final ActionPanel panel;

    InsuranceListener(ActionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.controller.sendUnready();
        panel.buttonBar.clear();
    }
}
