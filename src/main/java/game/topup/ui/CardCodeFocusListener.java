/*
 * Ties the card-code text field's hint text and font colour to keyboard focus. It changes the
 * colour on the style object it was given and swaps the field's text between the hint and empty.
 */
package game.topup.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

import game.app.Strings;

class CardCodeFocusListener extends FocusListener {
    final TopUpPanel dialog;
    final TextFieldStyle fieldStyle;
    final TextField field;

    CardCodeFocusListener(TopUpPanel panel, TextFieldStyle style, TextField field2) {
        this.dialog = panel;
        this.fieldStyle = style;
        this.field = field2;
    }

    // Clears the hint text on focus and puts it back when the field is left empty
    @Override
    public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
        // Gaining focus always switches to white text, whether or not the hint gets cleared.
        if (focused) {
            this.fieldStyle.fontColor = Color.WHITE;
            // The match ignores case, so typed text equal to the hint in any letter case is also
            // cleared.
            if (this.field.getText().equalsIgnoreCase(Strings.getCardCodeHint())) {
                this.field.setText("");
                return;
            }
            return;
        } else if (this.field.getText().equalsIgnoreCase("")) {
            this.fieldStyle.fontColor = Color.GRAY;
            this.field.setText(Strings.getCardCodeHint());
            return;
        } else {
            // Text the user typed is kept but drawn grey, the same colour as the hint, once focus
            // leaves.
            this.fieldStyle.fontColor = Color.GRAY;
            return;
        }
    }
}
