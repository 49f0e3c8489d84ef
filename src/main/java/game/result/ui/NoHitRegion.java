/*
 * Texture actor whose hit always returns null, so touches pass through to actors beneath it.
 */
package game.result.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class NoHitRegion extends TextureActor {
	public NoHitRegion(final TextureRegion region) {
		super(region);
	}

	@Override
	public Actor hit(final float x, final float y, final boolean touchable) {
		return null;
	}
}
