package game.social.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import game.http.upload.UploadSession;

/**
 * Sends an SMS (top-up, password reset) through the device's messaging app.
 */
class SmsSender implements UploadSession {

	final Activity activity;

	SmsSender(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Opens the messaging app with the text written to the number.
	 */
	@Override
	public void setValue(String text, String number) {
		// smsto: opens a messaging app addressed to the number; the user still sends the message.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
		// sms_body prefills the text in messaging apps that read it.
		intent.putExtra("sms_body", text);
		activity.startActivity(intent);
	}

	/**
	 * The device can send SMS.
	 */
	@Override
	public boolean isActive() {
		return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	/**
	 * A SIM card is ready, so the carrier's cards apply.
	 */
	@Override
	public boolean isDone() {
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing telephony service counts as no ready SIM.
		return telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

}
