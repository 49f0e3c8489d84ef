package game.app.graphics.number;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

/**
 * Number actors drawn with the given digit images (list index = digit).
 */
public class TextureChipFactory implements ChipFactory {
	private final List<TextureRegion> digits;

	public TextureChipFactory(List<TextureRegion> digits) {
		// Kept by reference and shared by every actor this factory makes.
		this.digits = digits;
	}

	@Override
	public ChipActor create(long value) {
		return new ChipActor(digits, value);
	}
}
