/*
 * Focus listener for the old-password field: it clears the placeholder text on focus and restores
 * it when focus leaves an empty field.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

class OldPasswordFocusListener extends FocusListener {
    final PasswordDialog dialog;

    OldPasswordFocusListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    // Clears the placeholder text on focus and restores it when left empty
    @Override
    public void keyboardFocusChanged(FocusListener.FocusEvent event, Actor actor, boolean focused) {
        if (focused) {
            if (this.dialog.oldPasswordField.getText().equalsIgnoreCase("M\u1eadt kh\u1ea9u c\u0169")) {
                this.dialog.oldPasswordField.setText("");
            }
        } else if (this.dialog.oldPasswordField.getText().equalsIgnoreCase("")) {
            this.dialog.oldPasswordField.setText("M\u1eadt kh\u1ea9u c\u0169");
        }

    }
}
