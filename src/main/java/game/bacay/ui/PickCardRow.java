/*
 * A pick row in which three dealt actors land in slots at x -14, 34 and 82, sized 61 by 74. It
 * uses the same chained animation as the base row, but through the Pick runnables. While dealing,
 * the callback's touch is disabled, and each actor gets a SlotClickListener that swaps a tapped
 * actor for the next card of cards2 and counts it in pickedCount. setCallback must be called
 * before arrangeThree or reset, since both use the callback.
 */
package game.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.app.core.cards.Card;
import game.app.bacay.control.GameController;
import game.core.graphics.card.CardActor;
import game.core.graphics.card.CardActorFactory;
import game.hud.action.ActionTable;

import java.util.ArrayList;
import java.util.List;

public class PickCardRow extends CardRowBase {

	List<Card> cards2;
	private ActionTable callback;
	/**
	 * Number of slots revealed so far; only SlotClickListener raises it and reset zeroes it.
	 */
	int pickedCount = 0;
	final GameController model;
	CardActorFactory cardFactory;
	int slotWidth2;
	int slotHeight2;

	List<CardActor> pickedCards = new ArrayList<>();
	
	public PickCardRow (CardActorFactory cardFactory, GameController model, LabelStyle ls, Drawable d) {
		super(ls, d);
		
		this.model = model;
		this.cardFactory = cardFactory;
		
		slotWidth2 = 61;
		slotHeight2 = 74;
	}

	public void setCallback(ActionTable callback) {
		this.callback = callback;
	}
	
	@Override
	public void arrangeThree(Actor a, Actor b, Actor c) {
		clear();
		
		RunnableAction thirdMove = Actions.run(new PickThirdMove(this, c));
		RunnableAction secondMove = Actions.run(new PickSecondMove(this, b, thirdMove));
		a.addAction(Actions.sequence(Actions.moveTo(getX(), getY(), 0.2f), Actions.run(new PickFirstAdd(this, a)), secondMove));
		a.setSize(slotWidth2, slotHeight2);
		b.setSize(slotWidth2, slotHeight2);
		c.setSize(slotWidth2, slotHeight2);
		
		callback.disableTouch();
		attachListener(a);
		attachListener(b);
		attachListener(c);
	}
	
	private void attachListener(Actor a) {
		a.addListener(new SlotClickListener(this, a));
	}
	
	@Override
	public void addCard(CardActor card) {
		pickedCards.add(card);
		// Only after all three slots are revealed does the callback clear its left table and
		// accept touch again.
		if (pickedCount == 3) {
			callback.clearLeftTable();
			callback.enableTouch();
		}
	}

	@Override
	public void setCards(List<CardActor> cards) {
		clear();
		clearActions();
		
		slotCount = 0;

		// As in the base row, a list of three replaces the picked cards, while other sizes are
		// appended before all are laid out.
		if (cards.size() == 3) {
			pickedCards.clear();
		}
		pickedCards.addAll(cards);
		
		for (CardActor cs: pickedCards) {
			cs.setSize(slotWidth2, slotHeight2);
			
			cs.setPosition(getX(), getY() - 6);
			
			if (slotCount == 0) {
				cs.setPosition(-14, -12);
			} else if (slotCount == 1) {
				cs.setPosition(34, -12);
			} else {
				cs.setPosition(82, -12);
			}
			addActor(cs);
			slotCount++;
		}
	}

	public void setCardList(List<Card> cards) {
		this.cards2 = cards;
	}

	@Override
	public void reset() {
		pickedCards.clear();
		
		callback.enableTouch();
		
		clear();
		
		pickedCount = 0;
	}
}
