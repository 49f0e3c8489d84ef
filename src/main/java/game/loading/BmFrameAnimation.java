package game.loading;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.assets.GameAssets;

final class BmFrameAnimation implements Runnable {
	final GameAssets assets;
	final Image image;

	BmFrameAnimation(GameAssets assets, Image image) {
		this.assets = assets;
		this.image = image;
	}

	@Override
	public void run() {
		// Indexes the list directly; an empty depositFrames list throws here.
		TextureRegion region = assets.depositFrames.get(ActorFactory.bmFrameIndex);
		TextureRegionDrawable drawable = new TextureRegionDrawable(region);
		image.setDrawable(drawable);
		ActorFactory.bmFrameIndex++;
		// Wraps after the last frame, so every frame is shown; with 5 frames the indices run 0 to 4.
		if (ActorFactory.bmFrameIndex >= assets.depositFrames.size()) {
			ActorFactory.bmFrameIndex = 0;
		}
	}
}
