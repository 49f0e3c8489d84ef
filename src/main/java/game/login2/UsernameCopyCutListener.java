/*
 * Click listener on the login username field that calls copy() on every click, which puts the
 * field's selected text, if any, on the clipboard.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UsernameCopyCutListener extends ClickListener {
	final LoginDialog dialog;

	UsernameCopyCutListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.usernameField.copy();
	}
}
