/*
 * Click listener for the panel's send button; it copies non-blank input to the target field and
 * closes the panel through send.
 */
package game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SendClickListener extends ClickListener {
    final MessageInputPanel panel;

    SendClickListener(MessageInputPanel panel1) {
        panel = panel1;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.send();
    }
}
