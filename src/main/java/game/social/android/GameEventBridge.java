/*
 * Passes the game's store requests to X9NewGame. addListener starts an inventory query, dispatch
 * starts a purchase flow and returns its result, and notifyPair consumes a purchase by product id
 * and token.
 */
package game.social.android;

import game.http.upload.PairListener;
import game.http.upload.UploadListener;

class GameEventBridge implements UploadListener {

	final X9NewGame game;

	GameEventBridge(X9NewGame game) {
		super();
		this.game = game;
	}

	@Override
	public void addListener(PairListener listener) {
		game.queryInventory(listener);
	}

	@Override
	public boolean dispatch(String id, String payload, PairListener listener) {
		return game.launchPurchaseFlow(id, payload, listener);
	}

	@Override
	public void notifyPair(String productId, String purchaseToken) {
		game.consumeItem(productId, purchaseToken);
	}

}
