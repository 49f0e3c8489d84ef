/*
 * Starts the game's inventory query when run, usually posted to the UI thread.
 */
package game.social.android;

class RefreshRunnable implements Runnable {

	final X9NewGame game;

	RefreshRunnable(X9NewGame game) {
		super();
		this.game = game;
	}

	@Override
	public void run() {
		game.startInventoryQuery();
	}

}
