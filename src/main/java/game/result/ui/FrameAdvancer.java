package game.result.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class FrameAdvancer implements Runnable {
	final AnimatedFrameActor owner;

	FrameAdvancer(AnimatedFrameActor owner) {
		this.owner = owner;
	}

	public void run() {
		// The index is reset when it passes the last index, so every frame is shown; the cycle
		// runs from 0 to size-1.
		if (this.owner.frameIndex >= this.owner.frames.size()) {
			this.owner.frameIndex = 0;
		}
		final TextureRegion region = this.owner.frames
				.get(this.owner.frameIndex);
		final TextureRegionDrawable drawable = new TextureRegionDrawable(region);
		this.owner.image.setDrawable(drawable);
		++this.owner.frameIndex;
	}
}
