package game.app.cards.deck;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.app.graphics.number.TextureChipFactory;
import game.assets.texture.atlas.AtlasAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * Number chips drawn from an atlas: digit d is the region "so" with index d.
 */
public class CardDeck extends TextureChipFactory {

	public CardDeck(AtlasAsset atlas) {
		super(digits(atlas));
	}

	private static List<TextureRegion> digits(AtlasAsset atlas) {
		// Sized for ten digits, 0 to 9.
		List<TextureRegion> digits = new ArrayList<TextureRegion>(10);
		for (int i = 0; i < 10; i++) {
			// The list position equals the digit, so region i must be the artwork for digit i.
			digits.add(atlas.findRegion("so", i));
		}
		return digits;
	}
}
