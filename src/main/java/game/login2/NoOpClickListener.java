/*
 * Click listener for the login dialog whose clicked handler is empty, so a click on the password
 * field triggers nothing extra.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NoOpClickListener extends ClickListener {
	final LoginDialog dialog;

	NoOpClickListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
	}
}
