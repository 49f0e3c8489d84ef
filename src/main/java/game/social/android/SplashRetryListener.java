/*
 * A dialog click listener that asks the splash activity to request its permissions again,
 * whichever button was pressed.
 */
package game.social.android;

import android.content.DialogInterface;

/**
 * Permission dialog's retry button: asks the permissions again.
 */
class SplashRetryListener implements DialogInterface.OnClickListener {

	final SpalshScreenActivity activity;

	SplashRetryListener(SpalshScreenActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.requestPermissionsIfNeeded();
	}

}
