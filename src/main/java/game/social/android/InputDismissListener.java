/*
 * Handles the back key while the keyboard is open on the game's text field. The field is removed
 * and the keyboard hidden, and no text is sent to a MessageListener.
 */
package game.social.android;

import android.view.inputmethod.InputMethodManager;

class InputDismissListener implements OnImeBackListener {

	final X9NewGame game;

	final BackAwareEditText view;

	final InputMethodManager inputMethodManager;

	InputDismissListener(X9NewGame game, BackAwareEditText view,
			InputMethodManager inputMethodManager) {
		super();
		this.game = game;
		this.view = view;
		this.inputMethodManager = inputMethodManager;
	}

	@Override
	public void onEditTextBack(BackAwareEditText editText, String text) {
		game.rootLayout.removeView(view);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

}
