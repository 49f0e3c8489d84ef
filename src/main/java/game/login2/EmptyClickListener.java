/*
 * Click listener bound to a forgot-password dialog whose clicked handler is empty, so clicks on
 * its actor cause no action.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EmptyClickListener extends ClickListener {
	final ForgotPasswordDialog dialog;

	EmptyClickListener(ForgotPasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
	}
}
