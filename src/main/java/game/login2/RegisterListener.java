/*
 * Click listener on the login dialog's register label that forwards every click to the
 * LoginListener's onRegister, with no checks.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RegisterListener extends ClickListener {
	final LoginDialog dialog;

	RegisterListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.listener.onRegister();
	}
}
