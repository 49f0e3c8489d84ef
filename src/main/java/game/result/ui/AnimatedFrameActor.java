/*
 * Actor that shows a shared list of texture frames through an inner image and swaps the frame
 * every 0.3 seconds; the image is not a child, so act, draw and position are passed on to it by
 * hand.
 */
package game.result.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import game.assets.AnimationSkin;

import java.util.List;

public class AnimatedFrameActor extends Actor {
	/**
	 * The field initializers below run before this body, so frames and image already exist here.
	 */
	public AnimatedFrameActor(final AssetManager assets) {
		image.addAction(Actions.forever(Actions.sequence(
				Actions.delay(0.300f), Actions.run(new FrameAdvancer(this)))));
		setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
	}

	@Override
	public void setPosition(final float x, final float y) {
		// Only the inner image moves; this actor's own coordinates stay unchanged.
		this.image.setPosition(x, y);
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha) {
		// Each frame is drawn at the first frame's size.
		this.image.setSize(frames.get(0).getRegionWidth(),
				frames.get(0).getRegionHeight());
		this.image.draw(batch, parentAlpha);
	}

	@Override
	public void act(final float delta) {
		super.act(delta);
		// The frame loop on the image only advances through this call.
		this.image.act(delta);
	}

	int frameIndex = 0;
	List<TextureRegion> frames = AnimationSkin.get().frames;
	final Image image = new Image(frames.get(0));
}
