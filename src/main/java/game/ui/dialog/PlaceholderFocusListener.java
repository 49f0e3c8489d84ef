/*
 * Manages placeholder text in the message input. On focus it turns the font white and removes the
 * placeholder. On focus loss it turns the font gray and writes the placeholder back if the field
 * is empty.
 */
package game.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class PlaceholderFocusListener extends FocusListener {
    final MessageInputPanel panel;
    final TextFieldStyle style;

    PlaceholderFocusListener(MessageInputPanel panel1, TextFieldStyle style1) {
        panel = panel1;
        style = style1;
    }

    @Override
    public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
        if (focused) {
            style.fontColor = Color.WHITE;
            // The comparison ignores case, so typed text that matches the placeholder in any case
            // is also cleared.
            if (panel.input.getText().equalsIgnoreCase("Nội dung tin nhắn"))
                panel.input.setText("");
        } else {
            // Only an empty field gets the placeholder back; any other text stays and is simply
            // shown gray.
            if (panel.input.getText().equalsIgnoreCase("")) {
                style.fontColor = Color.GRAY;
                panel.input.setText("Nội dung tin nhắn");
            }
            else
                style.fontColor = Color.GRAY;
        }
    }
}
