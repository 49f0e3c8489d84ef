package game.core.graphics.card;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.app.core.cards.Card;

/**
 * One card on the table. Subclasses draw it; this holds the card, the small tilt a dealt card is
 * turned by, and the mark type that picks a subclass's variant.
 */
public abstract class CardActor extends Actor {
	private final Card card;
	/**
	 * Whole degrees, 0 until setTilt; this class only stores it and never applies it as a
	 * rotation.
	 */
	private int tilt;

	/**
	 * card is fixed for the actor's life; getCard() is used as a map key when sorting a hand.
	 */
	public CardActor(Card card) {
		this.card = card;
	}

	public Card getCard() {
		return card;
	}

	/** Degrees the card is turned when dealt. */
	public int getTilt() {
		return tilt;
	}

	public void setTilt(int tilt) {
		this.tilt = tilt;
	}

	/**
	 * Chooses a variant of the drawing (e.g. where a badge sits); a plain card has none.
	 */
	public void setMarkType(int markType) {
	}
}
