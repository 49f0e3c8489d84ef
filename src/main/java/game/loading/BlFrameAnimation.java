package game.loading;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.GameAssets;

final class BlFrameAnimation implements Runnable {
	final GameAssets assets;
	final Image image;

	BlFrameAnimation(GameAssets assets, Image image) {
		this.assets = assets;
		this.image = image;
	}

	@Override
	public void run() {
		// Indexes the list directly; an empty exchangeFrames list throws here.
		TextureRegion region = assets.exchangeFrames.get(ActorFactory.blFrameIndex);
		TextureRegionDrawable drawable = new TextureRegionDrawable(region);
		image.setDrawable(drawable);
		ActorFactory.blFrameIndex++;
		// Wraps at size minus one, so the last frame is never shown; with 5 frames the indices run
		// 0 to 3.
		if (ActorFactory.blFrameIndex >= assets.exchangeFrames.size() - 1) {
			ActorFactory.blFrameIndex = 0;
		}
	}
}
