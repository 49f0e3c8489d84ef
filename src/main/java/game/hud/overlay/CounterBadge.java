package game.hud.overlay;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.assets.texture.atlas.AtlasAsset;
import game.app.graphics.number.ChipActor;
import game.app.cards.deck.CardDeck;
import game.assets.GameAssets;
import game.phom.model.card.CardRank;

/**
 * Wraps a single chip actor from the rank-text atlas and takes the chip's size.
 */
public class CounterBadge extends Table {

	private ChipActor counter;

	public CounterBadge(AssetManager assets) {
		final AtlasAsset atlas = assets.get(GameAssets.rankTextPath,
				AtlasAsset.class);
		final CardDeck one = new CardDeck(atlas);
		// Starts at a count of 1 until the first update.
		counter = one.create(1L);
		counter.setAnimated(true);
		this.addActor(counter);
		this.setSize(counter.getWidth(), counter.getHeight());
	}

	// winning ranks (u, u den, u khan) and mom leave the counter unchanged
	public void updateCount(CardRank rank, Long value) {
		// For every other rank value is passed on as is, so a null Long reaches setValue.
		if (rank != CardRank.U && rank != CardRank.U_DEN && rank != CardRank.U_KHAN
				&& rank != CardRank.MOM) {
			counter.setValue(value);
		}
	}
}
