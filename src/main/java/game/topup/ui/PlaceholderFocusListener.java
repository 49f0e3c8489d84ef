/*
 * Swaps a text field between a gray placeholder hint and white user input as keyboard focus moves
 * in and out of it.
 */
package game.topup.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

import game.app.Strings;

class PlaceholderFocusListener extends FocusListener {

    final TopUpPanel panel;
    final TextFieldStyle style;
    final TextField field;

    PlaceholderFocusListener(TopUpPanel panel, TextFieldStyle style, TextField field) {
        this.panel = panel;
        this.style = style;
        this.field = field;
    }

    @Override
    public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
        // Gaining focus clears the field only while it still holds the hint, compared
        // case-insensitively, so any typed text is kept.
        if (focused) {
            style.fontColor = Color.WHITE;
            if (field.getText().equalsIgnoreCase(Strings.getAmountHint()))
                field.setText("");
        } else if (field.getText().equalsIgnoreCase(""))
        {
            // Losing focus on an empty field puts the hint back in gray; a field with typed text
            // keeps its text but also turns gray.
            style.fontColor = Color.GRAY;
            field.setText(Strings.getAmountHint());
        } else {
            style.fontColor = Color.GRAY;
        }
    }
}
