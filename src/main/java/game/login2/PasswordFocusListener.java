/*
 * Handles masking and the placeholder of the login password field as focus changes. Gaining focus
 * turns masking on with '*' and clears the field if it still holds the placeholder. Losing focus
 * on an empty field puts the placeholder back unmasked. Losing focus always turns the text gray
 * and hides the onscreen keyboard.
 */
package game.login2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class PasswordFocusListener extends FocusListener {
	final LoginDialog dialog;
	final TextField.TextFieldStyle style;

	PasswordFocusListener(LoginDialog dialog, TextField.TextFieldStyle style) {
		this.dialog = dialog;
		this.style = style;
	}

	@Override
	public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean aFocused) {
		if (aFocused) {
			// In LoginDialog this style is shared with the username field, so this white shows in
			// both fields.
			style.fontColor = Color.WHITE;
			dialog.passwordField.setPasswordCharacter('*');
			dialog.passwordField.setPasswordMode(true);

			// The placeholder match ignores case, mirroring the check SubmitListener applies.
			if (dialog.passwordField.getText().equalsIgnoreCase("Mật khẩu")) {
				dialog.passwordField.setText("");
			}
		} else {
			if (dialog.passwordField.getText().equalsIgnoreCase("")) {
				// Show the placeholder again in plain text
				dialog.passwordField.setText("Mật khẩu");
				style.fontColor = Color.GRAY;
				dialog.passwordField.setPasswordMode(false);
				Gdx.input.setOnscreenKeyboardVisible(false);
			} else {
				style.fontColor = Color.GRAY;
				Gdx.input.setOnscreenKeyboardVisible(false);
			}
		}
	}
}
