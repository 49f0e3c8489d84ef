/*
 * Actor drawing a small image that bobs without end, 15 up in 0.2 s and back down in 0.5 s with a
 * bounce-out ease. The image is not added to any group, so act forwards time to it. draw applies
 * this actor's position, rotation and scale to the batch before drawing it, then restores the
 * batch's matrix.
 */
package game.ui.result;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BouncingImage extends Actor {
	/**
	 * Scratch matrices shared by every instance and reused on each draw.
	 */
	private static final Matrix4 localTransform;
	private static final Matrix4 savedTransform;
	private final Image image;

	public BouncingImage(final TextureRegion wrappedImage) {
		this.image = new Image(wrappedImage);
		final Action action = Actions.forever(Actions.sequence(Actions.moveBy(0.0f, 15.0f, 0.2f), Actions.moveBy(0.0f, -15.0f, 0.5f, Interpolation.bounceOut)));
		this.image.addAction(action);
		this.image.setSize(32.2f, 21.699999f);
		// Offset from the actor's origin; the bobbing moves it from y 60 up to 75 and back.
		this.image.setPosition(-2f, 60.0f);
	}

	@Override
	public void act(final float delta) {
		super.act(delta);
		// Without this the image's bobbing action would never advance.
		this.image.act(delta);
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha) {
		// draw the wrapped image with this actor's position, rotation and scale applied
		BouncingImage.savedTransform.set(batch.getTransformMatrix().val);
		BouncingImage.localTransform.idt();
		BouncingImage.localTransform.translate(this.getX() + this.getOriginX(), this.getY() + this.getOriginY(), 0.0f);
		BouncingImage.localTransform.rotate(0.0f, 0.0f, 1.0f, this.getRotation());
		BouncingImage.localTransform.scale(this.getScaleX(), this.getScaleY(), 1.0f);
		BouncingImage.localTransform.translate(-this.getOriginX(), -this.getOriginY(), 0.0f);
		batch.setTransformMatrix(BouncingImage.localTransform);
		this.image.draw(batch, parentAlpha);
		batch.setTransformMatrix(BouncingImage.savedTransform);
	}

	static {
		localTransform = new Matrix4();
		savedTransform = new Matrix4();
	}
}
