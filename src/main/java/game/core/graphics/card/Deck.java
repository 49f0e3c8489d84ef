package game.core.graphics.card;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.app.core.cards.Card;
import game.assets.texture.atlas.AtlasAsset;

/**
 * Card actors drawn from a card atlas: card n (CARD_n, 1 to 52) is the region "card" with index n,
 * the back is the region "back_card".
 */
public class Deck implements CardActorFactory {
	private final AtlasAsset atlas;

	public Deck(AtlasAsset atlas) {
		this.atlas = atlas;
	}

	@Override
	public Actor createActor() {
		return new Image(atlas.findRegion("back_card"));
	}

	@Override
	public CardActor createCardActor(Card card) {
		// Ordinal plus one gives the index: ordinal 0 is "card" 1, ordinal 51 is "card" 52. A
		// missing index gives a null region.
		return new CardActor2(card, atlas.findRegion("card", card.ordinal() + 1));
	}
}
