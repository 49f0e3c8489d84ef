/*
 * Click listener on the panel's full-screen background; any tap there sends the current input and
 * closes the panel.
 */
package game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PanelTapListener extends ClickListener {
    final MessageInputPanel panel;

    PanelTapListener(MessageInputPanel panel1) {
        panel = panel1;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.send();
    }
}
