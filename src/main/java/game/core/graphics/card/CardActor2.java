package game.core.graphics.card;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.app.core.cards.Card;

/**
 * A card drawn as its face region, turned and scaled about its origin, with an optional overlay
 * region (e.g. the card back, or a mark) drawn over it.
 */
public class CardActor2 extends CardActor {
	private final TextureRegion region;
	private TextureRegion overlay;

	public CardActor2(Card card, TextureRegion region) {
		super(card);
		this.region = region;
		// Sized to the region's pixels, so any enlarging is done through scale, not size.
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	public TextureRegion getRegion() {
		return region;
	}

	/** null removes the overlay. */
	public void setOverlay(TextureRegion overlay) {
		this.overlay = overlay;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// The parent's alpha is multiplied in so a fading group fades the card; this tint stays
		// set on the batch afterwards.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
				getRotation());
		if (overlay != null) {
			// Same bounds, origin, scale, rotation and tint as the face, so the overlay turns with
			// the card.
			batch.draw(overlay, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
		}
	}
}
