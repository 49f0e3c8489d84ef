/*
 * Focus listener for the username field of a forgot-password dialog. It makes the font color of
 * the given style white while the field is focused and gray once focus leaves, and swaps the
 * placeholder in and out. Unlike the login dialog's username listener, it copies nothing to the
 * clipboard when focus leaves.
 */
package game.login2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class UsernameFocusListener extends FocusListener {
	final ForgotPasswordDialog dialog;
	final TextField.TextFieldStyle style;

	UsernameFocusListener(ForgotPasswordDialog dialog, TextField.TextFieldStyle style) {
		this.dialog = dialog;
		this.style = style;
	}

	@Override
	public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
		// The placeholder text is cleared on focus and restored when the field is left empty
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
				// The color is changed on the style object, not the field, so every field built
				// with this style changes color together.
				style.fontColor = Color.GRAY;
			}
		}
	}
}
