package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.cards.Card;
import game.card.actor.CardActor;
import game.cards.logic.HandSelector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Toggles a card's selection and, on this player's turn, may replace the selection with a
 * suggested beating combination.
 */
class CardSelectListener extends ClickListener {

	public void clicked(InputEvent event, float x, float y) {
		CardActor cardActor = (CardActor) event.getTarget();
		if (owner.selectedCards.contains(cardActor)) {
			// Lowering to y 0 marks the card unselected; ThrowCardsListener reads selection from y
			// 15.
			cardActor.setY(0);
			owner.selectedCards.remove(cardActor);
		} else {
			// Holds only the card just clicked, passed as the seed for the suggestion.
			List<Card> previouslySelected = new ArrayList<Card>();
			previouslySelected.add(cardActor.getCard());
			cardActor.setY(15);
			owner.selectedCards.add(cardActor);
			if (owner.isMyTurn() && !owner.spectator) {
				// Suggestions run only when there is a last play to beat and none is already
				// active, so later clicks keep manual choice.
				if (owner.selection.getLastCardIds() != null && !owner.suggesting) {
					List<Card> suggestions = HandSelector.selectCardsToBeat(
							new ArrayList<Card>(owner.actorByCard.keySet()),
							new ArrayList<Integer>(owner.selection
									.getLastCardIds()), previouslySelected);
					if (suggestions == null || suggestions.size() <= 0) {
						owner.suggesting = false;
					} else {
						owner.suggesting = true;

						// The suggested set replaces the whole selection, so every raised card is
						// lowered first.
						for (Iterator<CardActor> iterator = owner.selectedCards.iterator(); iterator
								.hasNext();)
							((CardActor) iterator.next()).setY(0);
						owner.selectedCards.clear();

						for (Iterator<Card> iterator1 = suggestions.iterator(); iterator1
								.hasNext();) {
							Card card = iterator1.next();
							// Every suggested card must have an actor in actorByCard, or the cast
							// yields null and setY fails.
							CardActor cardActor2 = (CardActor) owner.actorByCard
									.get(card);
							cardActor2.setY(15);
							owner.selectedCards.add(cardActor2);
						}
					}
				}
				
				owner.passButton.setDisabled(false);
				owner.actionMenu.setPosition(owner.screenWidth - 260, 140);
				owner.actionMenu.setVisible(true);
				owner.passButton.setDisabled(false);
			}
		}
		// Submit is enabled exactly when something is selected; on turn an empty selection also
		// hides the action menu.
		if (owner.selectedCards.isEmpty()) {
			owner.submitButton.setDisabled(true);
			if (owner.isMyTurn() && !owner.spectator) {
				owner.passButton.setDisabled(true);
				owner.actionMenu.setVisible(false);
			}
		} else {
			owner.submitButton.setDisabled(false);
		}
	}

	CardSelectListener(TablePanel tablePanel) {
		owner = tablePanel;
	}

	final TablePanel owner;
}
