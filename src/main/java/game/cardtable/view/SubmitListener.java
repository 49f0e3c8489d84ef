package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Handles the submit button by playing the panel's passed cards, only on this player's turn.
 */
class SubmitListener extends ClickListener {

	SubmitListener(TablePanel tablePanel) {
		this.owner = tablePanel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (this.owner.isMyTurn()) {
			this.owner.deck.play(this.owner.passedCards);
			this.owner.actionMenu.setVisible(false);
		}
	}

	final TablePanel owner;
}
