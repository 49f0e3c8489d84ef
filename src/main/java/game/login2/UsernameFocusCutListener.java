/*
 * Handles the login username field's placeholder on focus changes. Gaining focus turns the shared
 * style white and clears the placeholder text. Losing focus with an empty field turns it gray and
 * restores the placeholder; otherwise it copies any selection to the clipboard and turns the text
 * gray.
 */
package game.login2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class UsernameFocusCutListener extends FocusListener {
	final LoginDialog dialog;
	final TextField.TextFieldStyle style;

	UsernameFocusCutListener(LoginDialog dialog, TextField.TextFieldStyle style) {
		this.dialog = dialog;
		this.style = style;
	}

	@Override
	public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
		if (focused) {
			style.fontColor = Color.WHITE;
			if (dialog.usernameField.getText().equalsIgnoreCase("Tên tài khoản")) {
				dialog.usernameField.setText("");
			}
		} else {
			if (dialog.usernameField.getText().equalsIgnoreCase("")) {
				style.fontColor = Color.GRAY;
				dialog.usernameField.setText("Tên tài khoản");
			} else {
				// Copies the current selection, the same call UsernameCopyCutListener makes on
				// click.
				dialog.usernameField.copy();
				style.fontColor = Color.GRAY;
			}
		}
	}
}
