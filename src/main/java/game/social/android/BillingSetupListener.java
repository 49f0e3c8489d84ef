/*
 * Receives the result of in-app billing setup and only logs it. A failure is logged with the
 * result's details; a success is logged only when the game's billing helper is already set.
 */
package game.social.android;

import android.util.Log;

import game.x9.billing.BillingResult;
import game.x9.billing.IabSetupListener;

class BillingSetupListener implements IabSetupListener {

	final X9NewGame game;

	BillingSetupListener(X9NewGame game) {
		super();
		this.game = game;
	}

	@Override
	public void onBillingSetup(BillingResult result) {
		if (!result.isSuccess()) {
			// Oh noes, there was a problem.
			Log.d("1102Activity", "In-app Billing setup failed: " + result);
		} else if (game.iabUtil != null) {
			Log.d("ANDROID_LAUNCHER", "Setup successful");
		}
	}

}
