/*
 * Answers an inventory query by starting an asynchronous consume of every purchase the inventory
 * lists. Each consume reports to the game's consumeFinishedListener, and a failed query is only
 * logged.
 */
package game.social.android;

import android.util.Log;

import game.x9.billing.BillingHelper;
import game.x9.billing.BillingResult;
import game.x9.billing.Inventory;
import game.x9.billing.InventoryListener;

/**
 * Consumes every owned purchase of the inventory, so gold can be bought again.
 */
class GoldConsumeListener implements InventoryListener {

	final X9NewGame game;

	GoldConsumeListener(X9NewGame game) {
		super();
		this.game = game;
	}

	@Override
	public void onInventory(BillingResult result, Inventory inventory) {
		if (!result.isSuccess()) {
			Log.d("1102Activity", "Failed to query inventory: " + result);
			return;
		}
		// An empty inventory starts no consumes.
		for (BillingHelper purchase : inventory.getAllPurchases()) {
			game.iabUtil.consumeAsync(purchase, game.consumeFinishedListener);
		}
	}

}
