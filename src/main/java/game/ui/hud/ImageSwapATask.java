/*
 * Runnable that sets the ranking panel's halo drawable to the primary halo region; RankingPanel
 * repeats it every 0.6 seconds.
 */
package game.ui.hud;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.GameAssets2;

class ImageSwapATask implements Runnable {
	
	final RankingPanel panel; 
	
	ImageSwapATask(RankingPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void run() {
		panel.halo.setDrawable(new TextureRegionDrawable(GameAssets2.getInstance().haloRegion));	
	}
}
