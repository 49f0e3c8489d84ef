/*
 * Opens the dialer with the given number filled in through a tel: URI. ACTION_DIAL waits for the
 * user to place the call.
 */
package game.social.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import game.http.upload.TextListener;

/**
 * Opens the phone's dialer with the support number.
 */
class PhoneDialer implements TextListener {

	final Activity activity;

	PhoneDialer(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onText(String number) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

}
