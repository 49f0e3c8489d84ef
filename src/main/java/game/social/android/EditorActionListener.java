package game.social.android;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Submits the input on done, go, next or previous and removes the input view.
 */
class EditorActionListener implements TextView.OnEditorActionListener {

	final ShowInputRunnable owner;

	EditorActionListener(ShowInputRunnable owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// done, go, next and previous actions all submit the input
		if (actionId == 6 || actionId == 2 || actionId == 5 || actionId == 7) {
			// Blank input submits the hint instead.
			if (!owner.owner.view.getText().toString().trim().equalsIgnoreCase("")) {
				owner.handle.onMessage(owner.owner.view.getText().toString());
			} else {
				owner.handle.onMessage(owner.hintText);
			}
			owner.owner.game.services.onTextInputDone();
			owner.owner.game.rootLayout.removeView(owner.owner.view);
			owner.owner.inputMethodManager
					.hideSoftInputFromWindow(owner.owner.view
							.getWindowToken(), 0);
			// Returning true consumes the action.
			return true;
		} else {
			return false;
		}
	}

}
