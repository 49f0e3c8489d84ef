/*
 * Text-field listener on the message panel's input. It sends the input and closes the panel when a
 * carriage return or line feed is typed, and ignores every other key.
 */
package game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldListener;

class EnterKeyListener implements TextFieldListener {
    final MessageInputPanel panel;

    EnterKeyListener(MessageInputPanel panel1) {
        panel = panel1;
    }

    @Override
    public void keyTyped(TextField textfield, char c) {
        if (c == '\r' || c == '\n') {
            // Enter key was typed.
            panel.send();
        }
    }
}
