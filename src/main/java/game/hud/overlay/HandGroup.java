/*
 * Shows one seat's cards: layoutCards adds and sizes card actors and then reorders them by
 * CardSorter, and moveCards animates every child into a row in child order.
 */
package game.hud.overlay;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;
import game.core.phom.CardSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HandGroup extends Group {
	private final int slot;

	public HandGroup(int slot) {
		this.slot = slot;
	}

	public int getSlot() {
		return this.slot;
	}

	/**
	 * Cards equal as map keys collapse to one entry, so only the last such actor is reordered,
	 * though all are added. Each toBack moves a card to index 0, so sorted A, B, C end as C, B, A:
	 * the child order is the reverse of the sort.
	 */
	public void layoutCards(CardActor... cards) {
		Map<Card, CardActor> cardMap = new HashMap();
		CardActor[] actors = cards;
		int length = cards.length;

		for (int index = 0; index < length; ++index) {
			CardActor card = actors[index];
			card.setSize(56F, 68F);
			this.addActor(card);
			cardMap.put(card.getCard(), card);
		}

		// sorted cards are pushed to the back one by one
		List<Card> cardList = new ArrayList(cardMap.keySet());
		Collections.sort(cardList, CardSorter.comparator);
		Iterator iterator = cardList.iterator();

		while (iterator.hasNext()) {
			Card card = (Card) iterator.next();
			CardActor cardActor = cardMap.get(card);
			if (cardActor != null) {
				cardActor.toBack();
			}
		}

		this.setWidth(this.computeWidth());
	}

	/**
	 * Each child moves to startX plus its position times spacing over 0.3 s; with startX 100 and
	 * spacing 20, children go to 100, 120, 140.
	 */
	public void moveCards(float startX, float y, float spacing) {
		Iterator iterator = this.getChildren().iterator();

		while (iterator.hasNext()) {
			Actor card = (Actor) iterator.next();
			card.addAction(Actions.moveTo(startX, y, 0.3F));
			startX += spacing;
		}

	}

	/**
	 * For one card the width is 44; each further card adds CardLayout.moveDuration.
	 */
	public float computeWidth() {
		return (float) (this.getChildren().size - 1) * CardLayout.moveDuration + 44F;
	}
}
