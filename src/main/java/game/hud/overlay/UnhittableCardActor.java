/*
 * Texture actor that never reports a hit, so touches and hit tests pass through it to actors
 * underneath.
 */
package game.hud.overlay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.result.ui.TextureActor;

public class UnhittableCardActor extends TextureActor {

	public UnhittableCardActor(TextureRegion region) {
		super(region);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}
}
