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
		// Wraps after the last frame, so every frame is shown; with 5 frames the indices run 0 to 4.
		if (ActorFactory.blFrameIndex >= assets.exchangeFrames.size()) {
			ActorFactory.blFrameIndex = 0;
		}
	}
}
