/*
 * Lays out up to three card actors side by side in a group, either at once (setCards, addCard) or
 * by a dealing animation (arrangeThree). In the deal, each card flies to the row's position, is
 * then added to its local slot, and only then starts the next card's flight through SecondCardMove
 * and ThirdCardMove. Slot x offsets are 0, 30 and slotHeight (54), all at y -12.
 */
package game.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.core.graphics.card.CardActor;

import java.util.ArrayList;
import java.util.List;

public class CardRowBase extends Group {

	protected final float animDuration = 0.2f;
	/**
	 * Set by arrangeThree and read by the helper runnables and by addCard, which removes the dealt
	 * card that a new one replaces.
	 */
	Actor firstCard;
	Actor secondCard;
	Actor thirdCard;
	
	protected final Label label;
	protected final Image image;

	int slotWidth;
	int slotHeight;
	/**
	 * Index of the next free slot: 0 maps to x 0, 1 to x 30, and any value from 2 up to x 54.
	 */
	int slotCount = 0;

	private float offsetX;
	private float offsetY;

	List<CardActor> cards = new ArrayList<>();

	public CardRowBase(LabelStyle ls, Drawable d) {
		label = new Label("", ls);
		image = new Image(d);
		
		slotWidth = 44;
		slotHeight = 54;
	}

	public void placeCard(Actor card) {
		// Clearing first leaves the card as the row's only child; it then moves to the offset from
		// setOffset, which is (0, 0) until set.
		clear();
		
		card.setSize(slotWidth, slotHeight);
		addActor(card);
		card.addAction(Actions.sequence(Actions.moveTo(offsetX, offsetY, animDuration)));
	}

	public void setOffset(float offsetX, float offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	public void arrangeThree(Actor a, Actor b, Actor c) {
		firstCard = a;
		secondCard = b;
		thirdCard = c;
		
		clear();
		
		// The runnables are built innermost first, so the second card's move can carry the third
		// card's move as its last step.
		RunnableAction thirdMove = Actions.run(new ThirdCardMove(this, c));
		RunnableAction secondMove = Actions.run(new SecondCardMove(this, b, thirdMove));
		a.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), 0.2f), Actions.run(new FirstCardAdd(this)), secondMove));
		firstCard.setSize(slotWidth, slotHeight);
		secondCard.setSize(slotWidth, slotHeight);
		thirdCard.setSize(slotWidth, slotHeight);
	}

	public void setCards(List<CardActor> cards) {
		clear();
		slotCount = 0;

		// A list of exactly three replaces the stored cards; any other size is appended, and all
		// stored cards are laid out again.
		if (cards.size() == 3) {
			this.cards.clear();
		}
		this.cards.addAll(cards);

		for (CardActor cs : this.cards) {
			cs.setSize(slotWidth, slotHeight);

			cs.setPosition(getX(), getY() - 12);

			if (slotCount == 0) {
				cs.setPosition(0, -12);
			} else if (slotCount == 1) {
				cs.setPosition(30, -12);
			} else {
				cs.setPosition(slotHeight, -12);
			}

			addActor(cs);
			slotCount++;
		}
	}

	public void addCard(CardActor card) {
		card.setSize(slotWidth, slotHeight);

		if (slotCount == 0) {
			if (firstCard != null) {
				firstCard.remove();
			}
			
			card.setPosition(0, -12);
		} else if (slotCount == 1) {
			if (secondCard != null) {
				secondCard.remove();
			}
			
			card.setPosition(30, -12);
		} else {
			if (thirdCard != null) {
				thirdCard.remove();
			}
			card.setPosition(slotHeight, -12);
		}

		addActor(card);
		cards.add(card);
		
		slotCount++;
	}

	public void reset() {
		cards.clear();
		
		clear();
		
		slotCount = 0;
	}
}
