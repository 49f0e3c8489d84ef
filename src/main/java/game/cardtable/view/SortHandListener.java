package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.cards.Card;
import game.cards.logic.HandComparator;
import game.core.graphics.card.CardActor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sort button: puts the cards of the hand in rank order, suit breaking ties, and slides each
 * to its slot; raised (selected) cards stay raised.
 */
class SortHandListener extends ClickListener {
	private static final HandComparator handComparator = new HandComparator();

	SortHandListener(TablePanel tablePanel) {
		owner = tablePanel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Keyed by card, so each card must appear once in the group; a repeat would keep only the
		// last actor.
		final Map<Card, Actor> actors = new HashMap<>();
		final List<Card> cards = new ArrayList<>();
		for (final Actor a : owner.cardGroup.getChildren()) {
			actors.put(((CardActor) a).getCard(), a);
			cards.add(((CardActor) a).getCard());
		}
		// Only the card list is sorted; the group's order changes solely through setZIndex below.
		Collections.sort(cards, handComparator);
		// The z-index is the slot, as CardDragListener and removeCards read it.
		for (int i = 0; i < cards.size(); ++i) {
			final Actor a = actors.get(cards.get(i));
			a.setZIndex(i);
			// Only x moves, over 0.3 seconds; keeping the current y leaves a raised card raised.
			a.addAction(Actions.moveTo(owner.cardX(i), a.getY(), 0.3f));
		}
	}

	final TablePanel owner;
}
