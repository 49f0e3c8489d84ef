/*
 * Receives the game's request for text input and posts ShowInputRunnable to the UI thread, because
 * the field and the keyboard must be changed there. The same field and InputMethodManager are used
 * for every request.
 */
package game.social.android;

import android.view.inputmethod.InputMethodManager;

import game.http.upload.InfoCallback;
import game.http.upload.MessageListener;

class TextInputListener implements InfoCallback {

	final X9NewGame game;

	final BackAwareEditText view;

	final InputMethodManager inputMethodManager;

	TextInputListener(X9NewGame game, BackAwareEditText view,
			InputMethodManager inputMethodManager) {
		super();
		this.game = game;
		this.view = view;
		this.inputMethodManager = inputMethodManager;
	}

	@Override
	public void onFinish(final MessageListener handle,
			final String hintText, final String currentText) {
		game
				.runOnUiThread(new ShowInputRunnable(this, hintText,
						currentText, handle));
	}

}
