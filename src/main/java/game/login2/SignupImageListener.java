/*
 * Holds back repeat clicks on the login dialog's image: a click disables touch on it, calls
 * onSendCode, then queues an action that re-enables it after a 3-second delay.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SignupImageListener extends ClickListener {
	final LoginDialog dialog;

	SignupImageListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.signupImage.setTouchable(Touchable.disabled);
		dialog.listener.onSendCode();
		
		// The delay runs as an actor action, so the image stays disabled until 3 seconds of act
		// time pass or enableImage is called.
		dialog.signupImage.addAction(Actions.delay(3, Actions.run(new EnableTouchRunnable(this))));
	}
}
