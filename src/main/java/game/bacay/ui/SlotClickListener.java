/*
 * Swaps a tapped pick-row actor for the next revealed card.
 */
package game.bacay.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.core.graphics.card.CardActor;

class SlotClickListener extends ClickListener {
	final PickCardRow row;
	final Actor actor;
	
	SlotClickListener(PickCardRow row, Actor actor) {
		this.row = row;
		this.actor = actor;
	}
	
	public void clicked(InputEvent event, float x, float y) {
		// Cards are taken from cards2 in pick order, not by the slot tapped, so cards2 must hold
		// at least three entries; the removed actor gets no further taps.
		if (row.cards2 != null && row.cards2.size() > 0 && row.pickedCount < 3) {
			CardActor card = row.cardFactory.createCardActor(row.cards2.get(row.pickedCount));
			row.model.addCard(card.getCard());
			card.setSize(row.slotWidth2, row.slotHeight2);
			// The face takes the tapped slot's place in the row.
			card.setPosition(actor.getX(), actor.getY());
			actor.remove();
			row.addActor(card);
			row.pickedCount++;
		}
	}
}
