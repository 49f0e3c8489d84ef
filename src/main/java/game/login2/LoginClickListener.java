/*
 * Checks the username of a forgot-password dialog on click and passes it to a LoginListener2
 * submit callback.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.ui.dialog.ToastDialog;

class LoginClickListener extends ClickListener {
	final ForgotPasswordDialog dialog;
	final LoginListener2 listener;

	LoginClickListener(ForgotPasswordDialog dialog, LoginListener2 listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// An empty field, or one still holding its placeholder (compared ignoring case), counts as
		// missing: a toast is shown with duration argument 2 and onSubmit is skipped.
		if (dialog.usernameField.getText().equalsIgnoreCase("") || dialog.usernameField.getText().equalsIgnoreCase("Tên tài khoản")) {
			EngineHolder.getEngine().get(ToastDialog.class).showFor("Vui lòng nhập tên tài khoản", 2);
		} else {
			listener.onSubmit(dialog.usernameField.getText());
		}
	}
}
