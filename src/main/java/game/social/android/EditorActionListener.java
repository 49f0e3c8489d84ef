/*
 * Handles the keyboard action key on the on-screen text field opened by ShowInputRunnable. On a
 * submit action it sends the text, tells the game services input is done, removes the field from
 * the layout and hides the keyboard.
 */
package game.social.android;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

	final ShowInputRunnable owner;

	EditorActionListener(ShowInputRunnable owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// done, go, next and previous actions all submit the input
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_PREVIOUS) {
			// Blank input submits the field's current text instead.
			if (!owner.owner.view.getText().toString().trim().equalsIgnoreCase("")) {
				// Note that currentText is the text the field was opened with, so a blank submit
				// returns the original value unchanged.
				owner.handle.onMessage(owner.owner.view.getText().toString());
			} else {
				owner.handle.onMessage(owner.currentText);
			}
			owner.owner.game.services.onTextInputDone();
			owner.owner.game.rootLayout.removeView(owner.owner.view);
			owner.owner.inputMethodManager
					.hideSoftInputFromWindow(owner.owner.view
							.getWindowToken(), 0);
			// Returning true consumes the action. Other action ids return false so the default
			// handling still applies.
			return true;
		} else {
			return false;
		}
	}

}
