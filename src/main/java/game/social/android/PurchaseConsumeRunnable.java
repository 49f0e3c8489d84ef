/*
 * Consumes a purchase only when its product id and token match the purchase in game.billing,
 * compared without regard to case. Any other pair is only logged. Completion is reported to
 * game.consumeFinishedListener.
 */
package game.social.android;

import android.util.Log;

class PurchaseConsumeRunnable implements Runnable {

	final X9NewGame game;

	final String productId;
	final String purchaseToken;

	PurchaseConsumeRunnable(X9NewGame game, String productId,
			String purchaseToken) {
		super();
		this.game = game;
		this.productId = productId;
		this.purchaseToken = purchaseToken;
	}

	@Override
	public void run() {
		if (game.billing.getSku().equalsIgnoreCase(productId)
				&& game.billing.getToken().equalsIgnoreCase(purchaseToken)) {
			Log.d("1102Activity", "consumeAsync Item" + productId);
			game.iabUtil.consumeAsync(game.billing, game.consumeFinishedListener);
		} else {
			Log.d("1102Activity", "Purchase Item" + game.billing.getSku());
		}
	}

}
