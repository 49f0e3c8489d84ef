/*
 * Logs each finished consumption. When the consumption succeeded for the same purchase the game
 * still holds in billing, it clears that field.
 */
package game.social.android;

import android.util.Log;

import game.x9.billing.BillingHelper;
import game.x9.billing.BillingResult;
import game.x9.billing.ConsumeListener;

/**
 * A consumed purchase is no longer the one to consume.
 */
class ConsumeResultListener implements ConsumeListener {

	final X9NewGame game;

	ConsumeResultListener(X9NewGame game) {
		super();
		this.game = game;
	}

	@Override
	public void onConsumed(BillingHelper purchase, BillingResult result) {
		Log.d("1102Activity", "Consumption finished. Purchase: " + purchase.getSku() + ", result: " + result);
		// The purchases are compared by identity, so a newer purchase stored in the meantime is
		// kept.
		if (result.isSuccess() && game.billing == purchase) {
			game.billing = null;
		}
	}

}
