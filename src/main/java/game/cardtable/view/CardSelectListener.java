/*
 * Toggles a clicked card actor in the owning TablePanel's selection, raising it to y 15 or
 * dropping it back to 0. A card added on this player's turn, with a valid play possible, can bring
 * up a suggestion: if a previous play exists and turnActive is false, HandSelector picks cards
 * from the whole hand to beat it, and a non-empty result replaces the selection and sets
 * turnActive. The throw button and bouncing hint are then enabled. The reset button always ends up
 * matching whether anything is selected.
 */
package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;
import game.cards.logic.HandSelector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CardSelectListener extends ClickListener {

	public void clicked(InputEvent event, float x, float y) {
		CardActor cardActor = (CardActor) event.getTarget();
		// The raised height of 15 is what ThrowCardsListener reads to build the throw.
		if (owner.selectedActors.contains(cardActor)) {
			cardActor.setY(0);
			owner.selectedActors.remove(cardActor);
		} else {
			// Only the clicked card is passed as the prior pick, not the rest of the selection.
			List<Card> previouslySelected = new ArrayList<Card>();
			previouslySelected.add(cardActor.getCard());
			cardActor.setY(15);
			owner.selectedActors.add(cardActor);
			if (owner.hasPayload() && !owner.noValidPlay) {
				// Once a suggestion is applied, turnActive blocks further suggestions, so later
				// clicks just toggle single cards.
				if (owner.controller.getLastCardIds() != null && !owner.turnActive) {
					List<Card> suggestions = HandSelector.selectCardsToBeat(
							new ArrayList<Card>(owner.cardActors.keySet()),
							new ArrayList<Card>(owner.controller
									.getLastCardIds()), previouslySelected);
					if (suggestions == null || suggestions.size() <= 0) {
						owner.turnActive = false;
					} else {
						owner.turnActive = true;

						for (Iterator<CardActor> iterator = owner.selectedActors.iterator(); iterator
								.hasNext();)
							iterator.next().setY(0);
						owner.selectedActors.clear();

						for (Iterator<Card> iterator1 = suggestions.iterator(); iterator1
								.hasNext();) {
							Card card = iterator1.next();
							// Every suggested card must have an actor in cardActors, or the cast
							// yields null and setY fails.
							CardActor cardActor2 = owner.cardActors
									.get(card);
							cardActor2.setY(15);
							owner.selectedActors.add(cardActor2);
						}
					}
				}
				
				owner.throwButton.setDisabled(false);
				owner.bouncingImage.setPosition(owner.tableWidth - 260, 140);
				owner.bouncingImage.setVisible(true);
				owner.throwButton.setDisabled(false);
			}
		}
		// Reset is enabled exactly when something is selected; on turn an empty selection also
		// hides the action menu.
		if (owner.selectedActors.isEmpty()) {
			owner.resetButton.setDisabled(true);
			if (owner.hasPayload() && !owner.noValidPlay) {
				owner.throwButton.setDisabled(true);
				owner.bouncingImage.setVisible(false);
			}
		} else {
			owner.resetButton.setDisabled(false);
		}
	}

	CardSelectListener(TablePanel tablePanel) {
		owner = tablePanel;
	}

	final TablePanel owner;
}
