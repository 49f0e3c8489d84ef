/*
 * Wraps another card actor factory: plain creation is forwarded, and the extra create methods
 * replace a CardActor2 result with a PlayedCard or RotatedCardActor that reuses its face region
 * plus one of the given back regions. Any other result type is returned unchanged. backRegions
 * needs at least two entries, since indexes 0 and 1 are read.
 */
package game.hud.overlay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;
import game.core.graphics.card.CardActor2;
import game.core.graphics.card.CardActorFactory;

import java.util.List;

public class PhomCardActorFactory implements CardActorFactory {
	/**
	 * Index of the back region the next createAlternate call uses; package-private and shared
	 * across all calls on this factory.
	 */
	int counter = 0;
	private final CardActorFactory delegate;
	private final List<TextureRegion> faceRegions;
	private final List<TextureRegion> backRegions;

	public PhomCardActorFactory(CardActorFactory delegate,
							List<TextureRegion> faceRegions, List<TextureRegion> backRegions) {
		this.delegate = delegate;
		this.faceRegions = faceRegions;
		this.backRegions = backRegions;
	}

	@Override
	public Actor createActor() {
		return this.delegate.createActor();
	}

	@Override
	public CardActor createCardActor(Card card) {
		return this.delegate.createCardActor(card);
	}

	/**
	 * The reset runs before the read, so successive calls use regions 0, 1, 0, 1: on the third
	 * call counter is 2, becomes 0 for the read, and is 1 after the post-increment.
	 */
	public CardActor createAlternate(Card card) {
		CardActor cardActor = this.createCardActor(card);
		if (cardActor instanceof CardActor2) {
			TextureRegion cardFace = ((CardActor2) cardActor).getRegion();
			// alternates between the first two back regions
			if (counter == 2) {
				counter = 0;
			}
			cardActor = new PlayedCard(card, this.faceRegions, this.backRegions.get(counter++), cardFace, false);
		}
		return cardActor;
	}

	/**
	 * Always uses back region 0 and passes true as the last argument, where createAlternate passes
	 * false.
	 */
	public CardActor createRightSide(Card card) {
		CardActor cardActor = this.createCardActor(card);
		if (cardActor instanceof CardActor2) {
			TextureRegion cardFace = ((CardActor2)cardActor).getRegion();
			cardActor = new PlayedCard(card, this.faceRegions, this.backRegions.get(0), cardFace, true);
		}

		return cardActor;
	}

	/**
	 * Same as createRightSide but with back region 1.
	 */
	public CardActor createLeftSide(Card card) {
		CardActor cardActor = this.createCardActor(card);
		if (cardActor instanceof CardActor2) {
			TextureRegion cardFace = ((CardActor2)cardActor).getRegion();
			cardActor = new PlayedCard(card, this.faceRegions, this.backRegions.get(1), cardFace, true);
		}

		return cardActor;
	}

	/**
	 * Back region 0 becomes the rotated actor's badge region, drawn as a small 6 by 6 mark.
	 */
	public CardActor createRotatedFirst(Card card) {
		CardActor cardActor = this.createCardActor(card);
		if (cardActor instanceof CardActor2) {
			TextureRegion cardFace = ((CardActor2)cardActor).getRegion();
			cardActor = new RotatedCardActor(card, this.backRegions.get(0), cardFace);
		}

		return cardActor;
	}

	/**
	 * Same as createRotatedFirst but with back region 1 as the badge.
	 */
	public CardActor createRotatedSecond(Card card) {
		CardActor cardActor = this.createCardActor(card);
		if (cardActor instanceof CardActor2) {
			TextureRegion cardFace = ((CardActor2)cardActor).getRegion();
			cardActor = new RotatedCardActor(card, this.backRegions.get(1), cardFace);
		}

		return cardActor;
	}
}
