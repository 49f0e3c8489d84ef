/*
 * Detaches one coin image from its parent when its emit flight ends.
 */
package game.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class SpawnCoinRemover implements Runnable {
	final CoinPayout owner;
	final Image coin;
	
	SpawnCoinRemover(CoinPayout owner, Image coin) {
		this.owner = owner;
		this.coin = coin;
	}
	
	public void run() {
		coin.remove();
	}
}
