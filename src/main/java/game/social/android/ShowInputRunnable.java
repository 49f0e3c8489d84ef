package game.social.android;

import android.view.inputmethod.InputMethodManager;

import game.http.upload.MessageListener;

/**
 * Reattaches and focuses the input view, then forces the keyboard to show.
 */
class ShowInputRunnable implements Runnable {

	final TextInputListener owner;

	final String currentText;

	final String hintText;

	final MessageListener handle;

	ShowInputRunnable(TextInputListener owner, String currentText,
			String hintText, MessageListener handle) {
		super();
		this.owner = owner;
		this.currentText = currentText;
		this.hintText = hintText;
		this.handle = handle;
	}

	@Override
	public void run() {
		// When the current text equals the hint the field is left empty, so the hint is not edited
		// as text.
		if (currentText.equalsIgnoreCase(hintText)) {
			owner.view.setText("");
		} else {
			owner.view.setText(hintText);
		}
		// Removing first avoids adding a view that is already attached.
		owner.game.rootLayout.removeView(owner.view);
		owner.game.rootLayout.addView(owner.view);
		owner.view.requestFocus();
		owner.view.setFocusable(true);
		owner.view.setFocusableInTouchMode(true);
		// The keyboard is hidden before the forced toggle so the toggle shows it.
		owner.inputMethodManager
				.hideSoftInputFromWindow(owner.view
						.getWindowToken(), 0);
		owner.inputMethodManager.toggleSoftInput(
				InputMethodManager.SHOW_FORCED, 1);
		owner.view.setOnEditorActionListener(new EditorActionListener(this));
	}

}
