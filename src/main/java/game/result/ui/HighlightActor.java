package game.result.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The turn highlight over a seat. Given the seconds a turn lasts, it drains from the top down as
 * the time runs out and is empty when it is over.
 */
public class HighlightActor extends Actor {
	private final TextureRegion region;
	/**
	 * Zero until setProgress; with duration 0 the fraction is 0 and nothing is drawn.
	 */
	private float duration;
	private float remaining;

	public HighlightActor(TextureRegion region) {
		this.region = region;
	}

	/** Starts a full highlight that lasts the given seconds. */
	public void setProgress(int seconds) {
		duration = seconds;
		remaining = seconds;
	}

	public void reset() {
		duration = 0;
		remaining = 0;
	}

	/** The part of the turn still left, 1 at its start, 0 when it is over. */
	public float getFraction() {
		// Guarded so a reset or never-started highlight gives 0 instead of dividing by zero.
		return duration <= 0 ? 0 : remaining / duration;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		remaining = Math.max(0, remaining - delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float fraction = getFraction();
		if (fraction <= 0) {
			return;
		}
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Only the height shrinks, from the top, and the region is squeezed rather than cropped:
		// at fraction 0.25 a 100-high actor draws 25 high.
		batch.draw(region, getX(), getY(), getWidth(), getHeight() * fraction);
	}
}
