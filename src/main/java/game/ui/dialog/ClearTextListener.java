/*
 * Clears the message panel's input whenever the input itself is clicked, so each tap on the field
 * starts from empty text.
 */
package game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClearTextListener extends ClickListener {
    final MessageInputPanel panel;

    ClearTextListener(MessageInputPanel panel1) {
        panel = panel1;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.input.setText("");
    }
}
