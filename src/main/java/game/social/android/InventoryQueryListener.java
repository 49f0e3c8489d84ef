package game.social.android;

import android.util.Log;

import game.x9.billing.BillingHelper;
import game.x9.billing.BillingResult;
import game.x9.billing.Inventory;
import game.x9.billing.InventoryListener;

/**
 * Restores owned purchases: each one that passes the payload check becomes the purchase to
 * consume and goes to the game's listener with its signature and JSON.
 */
class InventoryQueryListener implements InventoryListener {

	final X9NewGame game;

	InventoryQueryListener(X9NewGame game) {
		super();
		this.game = game;
	}

	@Override
	public void onInventory(BillingResult result, Inventory inventory) {
		if (!result.isSuccess()) {
			Log.d("1102Activity", "Failed to query inventory: " + result);
			return;
		}
		for (BillingHelper purchase : inventory.getAllPurchases()) {
			// A purchase failing the payload check is skipped: not kept and not reported.
			if (!game.onBillingSetup(purchase)) {
				continue;
			}
			// With several passing purchases, each goes to the listener, but only the last one
			// stays kept to be consumed.
			game.billing = purchase;
			if (game.purchaseHandler != null) {
				game.purchaseHandler.onPair(purchase.getSignature(), purchase.getOriginalJson());
			}
		}
	}

}
