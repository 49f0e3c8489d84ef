/*
 * An EditText that hands itself and its current text to a set listener when the back key is
 * released before the input method sees it. It then lets the normal key handling go on.
 */
package game.social.android;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Native text input that reports the back key pressed while the keyboard is open.
 */
public class BackAwareEditText extends EditText {

	private OnImeBackListener onImeBack;

	public BackAwareEditText(Context context) {
		super(context);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only the key's release fires the listener, so one press of back calls it once.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
				&& onImeBack != null) {
			onImeBack.onEditTextBack(this, getText().toString());
		}
		return super.onKeyPreIme(keyCode, event);
	}

	public void setOnEditTextImeBackListener(OnImeBackListener listener) {
		this.onImeBack = listener;
	}

}
