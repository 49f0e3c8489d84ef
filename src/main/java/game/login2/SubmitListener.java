/*
 * Checks the login form when the login button is clicked and passes both field texts to onSubmit.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.ui.dialog.ToastDialog;

class SubmitListener extends ClickListener {
	final LoginDialog dialog;

	SubmitListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The username is checked first; an empty field or the placeholder (case ignored) shows a
		// toast with duration argument 2 and stops here.
		if (dialog.usernameField.getText().equalsIgnoreCase("") || dialog.usernameField.getText().equalsIgnoreCase("Tên tài khoản")) {
			EngineHolder.getEngine().get(ToastDialog.class).showFor("Vui lòng nhập tên tài khoản", 2);
		} else {
			// The password gets the same check against its own placeholder; onSubmit runs only
			// when both checks pass.
			if (dialog.passwordField.getText().equalsIgnoreCase("") || dialog.passwordField.getText().equalsIgnoreCase("Mật khẩu")) {
				EngineHolder.getEngine().get(ToastDialog.class).showFor("Vui lòng nhập mật khẩu", 2);
			} else {
				dialog.listener.onSubmit(dialog.usernameField.getText(), dialog.passwordField.getText());
			}
		}
	}
}
