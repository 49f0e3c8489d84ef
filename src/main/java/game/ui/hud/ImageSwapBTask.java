/*
 * Runnable that sets the ranking panel's halo to the alternate halo region, run 0.3 seconds after
 * each primary swap.
 */
package game.ui.hud;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.GameAssets2;

class ImageSwapBTask implements Runnable {
	
	final RankingPanel panel; 	
	
	ImageSwapBTask(RankingPanel panel) {
		this.panel = panel;
	}	
	@Override
	public void run() {
		panel.halo.setDrawable(new TextureRegionDrawable(GameAssets2.getInstance().haloAltRegion));	
	}
}
