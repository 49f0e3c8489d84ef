/*
 * CardActor that stands in for another card actor. Its overridden position, size, origin and scale
 * setters are also applied to the target. Drawing paints the target, then the given region over it
 * using the proxy's own rotation and scale. CardHand uses it to show earlier deals under the card
 * back.
 */
package game.result.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import game.core.graphics.card.CardActor;

public class CardProxy extends CardActor {
	public CardProxy(final CardActor target, final TextureRegion region) {
		super(target.getCard());
		this.target = target;
		setSize(target.getWidth(), target.getHeight());
		this.region = region;
	}

	@Override
	public void setPosition(final float x, final float y) {
		super.setPosition(x, y);
		target.setPosition(x, y);
	}

	@Override
	public void setSize(final float width, final float height) {
		super.setSize(width, height);
		target.setSize(width, height);
	}

	@Override
	public void setOrigin(final float x, final float y) {
		super.setOrigin(x, y);
		target.setOrigin(x, y);
	}

	@Override
	public void setX(final float x) {
		super.setX(x);
		target.setX(x);
	}

	@Override
	public void setY(final float y) {
		super.setY(y);
		target.setY(y);
	}

	@Override
	public void setScale(final float scale) {
		super.setScale(scale);
		target.setScale(scale);
	}

	@Override
	public void setScaleX(final float scaleX) {
		super.setScaleX(scaleX);
		target.setScaleX(scaleX);
	}

	@Override
	public void setScaleY(final float scaleY) {
		super.setScaleY(scaleY);
		target.setScaleY(scaleY);
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha) {
		target.draw(batch, parentAlpha);
		// The batch transform is copied before being replaced and restored afterwards, so later
		// actors draw unchanged.
		savedTransform.set(batch.getTransformMatrix().val);

		// draw the overlay region with this actor's position, rotation and scale
		tempTransform.idt();
		tempTransform.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
		tempTransform.rotate(0, 0, 1, getRotation());
		tempTransform.scale(getScaleX(), getScaleY(), 1);
		// Translating back by the origin makes rotation and scale pivot on the origin, as for a
		// normal actor.
		tempTransform.translate(-getOriginX(), -getOriginY(), 0);
		batch.setTransformMatrix(tempTransform);
		batch.draw(region, 0, 0, target.getWidth(), target.getHeight());
		batch.setTransformMatrix(savedTransform);
	}

	@Override
	public void setMarkType(final int listCount) {
	}

	private final CardActor target;
	private final TextureRegion region;
	/**
	 * Shared by every proxy; each draw overwrites them before use.
	 */
	private static final Matrix4 tempTransform = new Matrix4();
	private static final Matrix4 savedTransform = new Matrix4();
}
