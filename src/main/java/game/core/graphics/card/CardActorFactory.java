package game.core.graphics.card;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.app.core.cards.Card;

/**
 * Makes the actors a table draws cards with.
 */
public interface CardActorFactory {
	/** A face-down card (the back), e.g. for the deck. */
	Actor createActor();

	/**
	 * The actor must hold card, since getCard() is read back when sorting a hand.
	 */
	CardActor createCardActor(Card card);
}
