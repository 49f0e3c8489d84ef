/*
 * Draws a texture that bobs up and down forever, in the local space of this actor so its position,
 * rotation and scale carry over to the texture.
 */
package game.hud.overlay;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BouncingArrow extends Actor {


	private static final Matrix4 transform = new Matrix4();
	private static final Matrix4 savedTransform = new Matrix4();

	private final Image arrow;

	public BouncingArrow(TextureRegion face) {
		
		arrow = new Image(face);
		// Each 0.7 s cycle rises 15 units in 0.2 s, then falls 15 with a bounce over 0.5 s, so the
		// texture never drifts.
		arrow.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 15, 0.2f),
						Actions.moveBy(0, -15, 0.5f, Interpolation.bounceOut))));
		arrow.setSize(27.6f, 18.6f);
		arrow.setPosition(-2, 60);
	}

	// the requested size is ignored; the arrow always has a fixed size
	@Override
	public void setSize(float width, float height) {
		super.setSize(23,15.5f);
	}
	
	public void act(float delta) {
		super.act(delta);
		// The image is not a child actor, so its animation advances only through this call.
		arrow.act(delta);
	}

	public void draw(Batch batch, float alpha) {
		savedTransform.set(batch.getTransformMatrix().val);
		transform.idt();
		transform.translate(getX() + getOriginX(), getY() + getOriginY(),
				0);
		transform.rotate(0, 0, 1, getRotation());
		transform.scale(getScaleX(), getScaleY(), 1);
		transform.translate(-getOriginX(), -getOriginY(), 0);
		batch.setTransformMatrix(transform);
		arrow.draw(batch, alpha);
		batch.setTransformMatrix(savedTransform);
	}
}
