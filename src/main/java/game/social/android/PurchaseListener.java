package game.social.android;

import game.x9.billing.BillingHelper;
import game.x9.billing.BillingResult;
import game.x9.billing.PurchaseFinishedListener;

/**
 * Keeps a finished purchase that passes the payload check as the purchase to consume once the
 * server has credited it.
 */
class PurchaseListener implements PurchaseFinishedListener {

	final X9NewGame game;

	PurchaseListener(X9NewGame game) {
		super();
		this.game = game;
	}

	@Override
	public void onPurchaseFinished(BillingResult result, BillingHelper purchase) {
		if (!result.isSuccess()) {
			game.logRoyalMessage("Error purchasing: " + result);
			return;
		}
		// A purchase failing the payload check is logged and not kept, so it is never consumed
		// from here.
		if (!game.onBillingSetup(purchase)) {
			game.logRoyalMessage("Error purchasing. Authenticity verification failed.");
			return;
		}
		// Replaces any purchase kept before.
		game.billing = purchase;
	}

}
