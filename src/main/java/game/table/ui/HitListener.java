/*
 * Click handler installed on ActionPanel's stand button; each click goes straight to
 * controller.call() with no local state change.
 */
package game.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HitListener extends ClickListener {
    final ActionPanel panel;

    HitListener(ActionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.controller.call();
    }
}
