/*
 * Runnable that makes the login dialog's image touchable again; SignupImageListener queues it
 * after a delay to undo its own disabling.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.Touchable;

class EnableTouchRunnable implements Runnable {
	final SignupImageListener listener;

	EnableTouchRunnable(SignupImageListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.dialog.signupImage.setTouchable(Touchable.enabled);
	}
}
