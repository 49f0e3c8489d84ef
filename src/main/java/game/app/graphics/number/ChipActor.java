package game.app.graphics.number;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

/**
 * A number drawn with digit images (list index = digit), left to right from the actor's position.
 * Its size is that of the value set.
 */
public class ChipActor extends Actor {
	/** How long an animated change takes to count from the old value to the new one, in seconds. */
	private static final float COUNT_DURATION = 0.5f;

	private final List<TextureRegion> digits;
	private String text = "";
	private boolean animated;
	private long shown;
	private long from;
	private long target;
	/**
	 * Starting at the full duration means no count runs until an animated setValue resets elapsed.
	 */
	private float elapsed = COUNT_DURATION;

	public ChipActor(List<TextureRegion> digits, long value) {
		this.digits = digits;
		setValue(value);
	}

	/**
	 * Shows the amount without its sign. When animated, the number shown counts from the value shown
	 * so far to this one over COUNT_DURATION as the actor acts; the size is that of the new value at
	 * once.
	 */
	public void setValue(long value) {
		target = value;
		// An unchanged value does not restart the count.
		if (animated && value != shown) {
			from = shown;
			elapsed = 0;
		} else {
			elapsed = COUNT_DURATION;
			show(value);
		}
		float width = 0;
		float height = 0;
		// Each digit's character minus '0' is the index into digits.
		String full = Long.toString(Math.abs(value));
		for (int i = 0; i < full.length(); i++) {
			TextureRegion digit = digits.get(full.charAt(i) - '0');
			width += digit.getRegionWidth();
			height = Math.max(height, digit.getRegionHeight());
		}
		setSize(width, height);
	}

	/** Whether later value changes count up or down to the new value instead of jumping to it. */
	public void setAnimated(boolean animated) {
		this.animated = animated;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (elapsed < COUNT_DURATION) {
			elapsed = Math.min(COUNT_DURATION, elapsed + delta);
			// From 100 to 200, 0.25 s in: 100 + round(100 * 0.5) = 150. Because elapsed is capped,
			// the last step lands on target.
			show(from + Math.round((target - from) * (double) (elapsed / COUNT_DURATION)));
		}
	}

	private void show(long value) {
		shown = value;
		text = Long.toString(Math.abs(value));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// The parent's alpha is multiplied in, so fading a parent group fades the digits too.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		for (int i = 0; i < text.length(); i++) {
			TextureRegion digit = digits.get(text.charAt(i) - '0');
			// Scale stretches the drawn digits, but the size set in setValue is not scaled.
			float width = digit.getRegionWidth() * getScaleX();
			batch.draw(digit, x, getY(), width, digit.getRegionHeight() * getScaleY());
			x += width;
		}
	}
}
