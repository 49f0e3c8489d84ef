package game.app.graphics.number;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

/**
 * A number drawn with digit images (list index = digit), left to right from the actor's position.
 * Its size follows the number shown.
 */
public class ChipActor extends Actor {
	private final List<TextureRegion> digits;
	private String text = "";

	public ChipActor(List<TextureRegion> digits, long value) {
		this.digits = digits;
		setValue(value);
	}

	/** Shows the amount without its sign. */
	public void setValue(long value) {
		text = Long.toString(Math.abs(value));
		float width = 0;
		float height = 0;
		for (int i = 0; i < text.length(); i++) {
			TextureRegion digit = digits.get(text.charAt(i) - '0');
			width += digit.getRegionWidth();
			height = Math.max(height, digit.getRegionHeight());
		}
		setSize(width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		for (int i = 0; i < text.length(); i++) {
			TextureRegion digit = digits.get(text.charAt(i) - '0');
			float width = digit.getRegionWidth() * getScaleX();
			batch.draw(digit, x, getY(), width, digit.getRegionHeight() * getScaleY());
			x += width;
		}
	}
}
