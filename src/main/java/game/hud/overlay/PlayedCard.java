/*
 * Draws a played card as its back with its first face region on top, both stretched to the actor's
 * size, in a local space built from position, origin, rotation and scale. A 6 by 6 badge near the
 * top edge is added when the card was built as badged, and the value passed to setMarkType picks
 * its horizontal spot.
 */
package game.hud.overlay;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;

import java.util.List;

public class PlayedCard extends CardActor {

	/**
	 * Shared by every instance; each draw refills them and restores the batch matrix before
	 * returning.
	 */
	private static final Matrix4 transform = new Matrix4();
	private static final Matrix4 savedTransform = new Matrix4();

	private TextureRegion back, face, badge;
	private boolean badged;
	private int slot; 
	
	public PlayedCard(Card card, List<TextureRegion> faces,
			TextureRegion badge, TextureRegion back,
			boolean badged) {
		super(card);
		this.badged = badged;
		this.back = back;
		this.badge = badge;
		this.face = faces.get(0);
		// 88 by 106 is only the start size; the overridden setSize passes any later size through.
		this.setSize(88, 106);
		this.setTouchable(Touchable.enabled);
	}

	int order = 0;
	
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
	
	@Override
	public void setMarkType(int i) {
		// Only the value 1 changes drawing; any other value keeps the badge at the centre.
		this.slot = i;
	}
	
	public boolean isBadged() {
		return badged;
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
		batch.draw(back, 0, 0,  getWidth(), getHeight());
		batch.draw(face, 0, 0,  getWidth(), getHeight());
		// At the starting 88 by 106 size the badge sits at y 94 and x 44, or at x 35 for slot 1.
		if (this.badged) {
			// slot 1 shifts the badge left of the centre
			if (slot == 1)
				batch.draw(badge, getWidth() / 2.f - 9, getHeight() - 12, 6, 6);
			else
				batch.draw(badge, getWidth() / 2.f, getHeight() - 12, 6, 6);
		}
		batch.setTransformMatrix(savedTransform);
	}
}
