/*
 * Draws a card face at a fixed 56 by 68 with a small image from the back region bouncing just
 * above it, both in this actor's local space. Only the fixed rectangle decides hits, so the
 * bouncing image above the card never receives them.
 */
package game.hud.overlay;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.app.core.cards.Card;

import java.util.List;

public class CardStack extends Actor {

	private static final Matrix4 transform = new Matrix4();
	private static final Matrix4 savedTransform = new Matrix4();

	/**
	 * Null until setCard is called.
	 */
	private Card card;
	private final Image backImage;
	private final Image frontImage;
	private final Rectangle bounds;
	int count = 0;

	public CardStack(TextureRegion back, List<TextureRegion> faces) {
		backImage = new Image(back);
		backImage.setSize(27.6f, 18.6f);
		// At y 75 the small image starts above the 68-unit card and bobs 17 units higher in each
		// 0.7 s cycle.
		backImage.setPosition(18, 75);
		// Only the first face region is used; an empty list throws here.
		frontImage = new Image(faces.get(0));
		frontImage.setPosition(0, 0);
		frontImage.setTouchable(Touchable.disabled);
		backImage.setTouchable(Touchable.disabled);
		frontImage.setDrawable(new TextureRegionDrawable(faces.get(0)));
		bounds = new Rectangle(0, 0, 56, 68);
		this.setSize(56, 68);
		backImage.addAction(
				Actions.forever(Actions.sequence(Actions.moveBy(0, 17, 0.2f),
						Actions.moveBy(0, -17, 0.5f, Interpolation.bounceOut))));
	}

	public void setPositionAt(Vector2 position) {
		this.setPosition(position.x, position.y);
	}
	
	// the requested size is ignored; the stack always has a fixed size
	public void setSize(float width, float height) {
		super.setSize(56, 68);
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public Card getCard() {
		return this.card;
	}

	public void act(float delta) {
		super.act(delta);
		frontImage.act(delta);
		// Neither image is a child actor, so both animate only through these calls.
		backImage.act(delta);
	}

	public Actor hit(float x, float y, boolean touchable) {
		// x and y arrive in local coordinates, so the rectangle at 0,0 covers exactly the card.
		if (!bounds.contains(x, y))
			return null;
		return this;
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
		// Resized every frame so the face fills 56 by 68 whatever the region's own size.
		frontImage.setSize(56, 68);
		frontImage.draw(batch, alpha);
		backImage.draw(batch, alpha);
		batch.setTransformMatrix(savedTransform);
	}
}
