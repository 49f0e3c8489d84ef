/*
 * Draws a card face rotated and scaled about its origin, with a small badge region on top whose
 * horizontal spot depends on the mark type. Size starts at 88 by 106. The overridden setters and
 * act only forward to the superclass.
 */
package game.hud.overlay;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;

public class RotatedCardActor extends CardActor {
	/**
	 * Scratch matrices shared by every instance, so draw must not run concurrently or re-enter.
	 */
	private static final Matrix4 transform = new Matrix4();
	private static final Matrix4 savedTransform = new Matrix4();
	private TextureRegion cardFace;
	private TextureRegion badgeRegion;
	private int variant;


	int count = 0;
	public RotatedCardActor(Card card, TextureRegion badgeRegion, TextureRegion cardFace) {
		super(card);
		this.cardFace = cardFace;
		this.badgeRegion = badgeRegion;
		setSize(88, 106);

	}

	@Override
	public void moveBy(float x, float y) {
		super.moveBy(x, y);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
	}

	@Override
	public void setOrigin(float originX, float originY) {
		super.setOrigin(originX, originY);
	}

	@Override
	public void setX(float x) {
		super.setX(x);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void setY(float y) {
		super.setY(y);
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
	}

	@Override
	public void setScaleX(float scaleX) {
		super.setScaleX(scaleX);
	}

	@Override
	public void setScaleY(float scaleY) {
		super.setScaleY(scaleY);
	}

	/**
	 * Only the value 1 shifts the badge left; any other value uses the centred spot.
	 */
	@Override
	public void setMarkType(int variant) {
		this.variant = variant;

	}

	/**
	 * Builds translate(x + originX, y + originY), rotate about z, scale, translate(-originX,
	 * -originY), so drawing at (0, 0) puts the card at its actor position turned about its origin.
	 * The previous matrix is copied first and restored at the end, so later actors draw with the
	 * parent transform. At 88 by 106, variant 1 puts the badge at (35, 94), otherwise at (44, 94).
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		savedTransform.set(batch.getTransformMatrix().val);
		transform.idt();
		transform.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
		transform.rotate(0.0F, 0.0F, 1.0F, getRotation());
		transform.scale(getScaleX(), getScaleY(), 1.0F);
		transform.translate(-getOriginX(), -getOriginY(), 0);
		batch.setTransformMatrix(transform);
		batch.draw(cardFace, 0, 0, getWidth(), getHeight());
		if (variant == 1) {
			batch.draw(badgeRegion, getWidth() / 2 - 9, getHeight() - 12,
					6, 6);
		} else {
			batch.draw(badgeRegion, getWidth() / 2, getHeight() - 12,
					6, 6);
		}
		batch.setTransformMatrix(savedTransform);
	}
}
