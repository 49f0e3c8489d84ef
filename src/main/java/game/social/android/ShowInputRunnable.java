/*
 * Shows the game's on-screen text field on the UI thread and forces the keyboard open. When the
 * hint equals the current text, the field starts empty so the hint is not edited as if it were
 * real text. The field is removed and then added again, because adding a view that already has a
 * parent throws. The keyboard is hidden and then force-shown, and the action listener is attached
 * for this request's MessageListener.
 */
package game.social.android;

import android.view.inputmethod.InputMethodManager;

import game.http.upload.MessageListener;

class ShowInputRunnable implements Runnable {

	final TextInputListener owner;

	final String hintText;

	final String currentText;

	final MessageListener handle;

	ShowInputRunnable(TextInputListener owner, String hintText,
			String currentText, MessageListener handle) {
		super();
		this.owner = owner;
		this.hintText = hintText;
		this.currentText = currentText;
		this.handle = handle;
	}

	@Override
	public void run() {
		if (hintText.equalsIgnoreCase(currentText)) {
			owner.view.setText("");
		} else {
			owner.view.setText(currentText);
		}
		owner.game.rootLayout.removeView(owner.view);
		owner.game.rootLayout.addView(owner.view);
		owner.view.requestFocus();
		owner.view.setFocusable(true);
		owner.view.setFocusableInTouchMode(true);
		owner.inputMethodManager
				.hideSoftInputFromWindow(owner.view
						.getWindowToken(), 0);
		owner.inputMethodManager.toggleSoftInput(
				InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		// A new listener is attached on each show, so submitted text goes to this request's handle
		// and not an earlier one.
		owner.view.setOnEditorActionListener(new EditorActionListener(this));
	}

}
