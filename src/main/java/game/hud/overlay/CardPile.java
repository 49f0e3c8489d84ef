/*
 * Fans up to four thrown cards in a row, 30 units apart, at fixed offsets from this group's x: one
 * card at +48, two at +30 and +60, three at +15, +45 and +75, and four at 0 through +90. Adding
 * resizes the card to 56 by 68; the first card is fanned at once, while later cards slide to a
 * spot and then run a follow-up action. getTopPosition repeats the last card's offset, and
 * fadeOutCards swaps cards for fading proxies.
 */
package game.hud.overlay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;
import game.result.ui.CardProxy;

public class CardPile extends Group {

	public void clearPile() {
		clear();
	}

	public void addCard(CardActor cardActor) {
		addCardAnimated(cardActor, 0.3f);
	}

	private void addCardAnimated(CardActor actor, float duration) {
		actor.setSize(56, 68);
		// The count is checked before the card is added, so a fifth card throws and the pile stays
		// at four.
		if (this.getChildren().size >= 4)
			throw new IllegalStateException("> 4 cards thrown");
		this.addActor(actor);
		int count = this.getChildren().size;
		// the new card slides into place first, then the pile is fanned again
		switch (count) {
		case 1:
			animateFan(duration); break;
		case 2:
			// The second card first slides to +66, then the relayout moves both cards to +30 and
			// +60.
			actor.addAction(Actions.sequence(
							Actions.moveTo(getX() + 36 + 30, getY(), duration),
							new RelayoutAction(this, duration))); 
			break;
		case 3:
			actor.addAction(Actions.sequence(Actions.moveTo(getX() + 90, getY(), duration),
							new ProgressAction(this, duration))); 
			break;
		case 4:
			actor.addAction(Actions.sequence(Actions.moveTo(getX() + 15 + 90, getY(), duration),
					new ProgressUpdateAction(this, duration)));
			break;
		}
	}

	public void addCardInstant(CardActor cardActor) {
		addCardAnimated(cardActor, 0.f);
	}

	void animateFan(float duration) {
		switch (this.getChildren().size) {
		case 1: this.getChildren().get(0).addAction(Actions.moveTo(getX() + 48, getY(), duration)); break;
		case 2:
			this.getChildren().get(0).addAction(Actions.moveTo(getX() + 30, getY(), duration));
			this.getChildren().get(1).addAction(Actions.moveTo(getX() + 60, getY(), duration)); break;
		case 3: this.getChildren().get(0).addAction(Actions.moveTo(getX() + 15, getY(), duration));
			this.getChildren().get(1).addAction(Actions.moveTo(getX() + 15 + 30, getY(), duration));
			this.getChildren().get(2).addAction(Actions.moveTo(getX() + 15 + 60, getY(), duration)); break;
		case 4: this.getChildren().get(0).addAction(Actions.moveTo(getX(), getY(), duration));
			this.getChildren().get(1).addAction(Actions.moveTo(getX() + 30, getY(), duration));
			this.getChildren().get(2).addAction(Actions.moveTo(getX() + 60, getY(), duration));
			this.getChildren().get(3).addAction(Actions.moveTo(getX() + 90, getY(), duration));
			break;
		}
	}

	public Card getTopCard() {
		// An empty pile throws from the array lookup.
		return ((CardActor) this.getChildren()
				.get(this.getChildren().size - 1)).getCard();
	}

	public Vector2 getTopPosition() {
		CardActor actor = ((CardActor) this.getChildren()
				.get(this.getChildren().size - 1));
		float x = 0;
		switch (this.getChildren().size) {
		case 1: x = getX() + 48; break;
		case 2: x = getX() + 60; break;
		case 3: x = getX() + 15 + 60; break;
		case 4: x = getX() + 90; break;
		}
		// Also places the top card on its fan spot at once.
		actor.setPosition(x, getY());
		return new Vector2(x, getY());
	}
	
	public void fadeOutCards(TextureRegion region) {
		for (Actor actor : this.getChildren()) {
			// Advancing by 999 seconds runs any pending moves to their end, so each proxy starts
			// where its card settles.
			actor.act(999);
			actor.setSize(56,68);
			CardProxy proxy = new CardProxy((CardActor)actor, region);
			proxy.setPosition(actor.getX(), actor.getY());
			proxy.setSize(actor.getWidth(), actor.getHeight());
			// The depth is read before removal so the proxy takes the card's place in the draw
			// order.
			int zIndex = actor.getZIndex();
			if (actor.remove()) {
				this.addActor(proxy);
				proxy.addAction(Actions.fadeOut(2.f));
				proxy.setZIndex(zIndex);
			}
		}
	}

	public CardActor removeCard(Card card) {
		for (Actor actor : this.getChildren()) {
			CardActor cardActor = (CardActor)actor;
			// Matches by equals and stops at the first hit; the remaining cards re-fan over 0.3 s,
			// and a card that is not found gives null.
			if (cardActor.getCard().equals(card)) {
				this.removeActor(cardActor);
				animateFan(0.3f);
				return cardActor;
			}
		}
		return null;
	}
}
