package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Handles the submit (give up) button by giving up the turn with the panel's payload, only on this
 * player's turn.
 */
class SubmitListener extends ClickListener {

	SubmitListener(TablePanel tablePanel) {
		this.owner = tablePanel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (this.owner.hasPayload()) {
			this.owner.commander.giveUp(this.owner.payload);
			this.owner.bouncingImage.setVisible(false);
		}
	}

	final TablePanel owner;
}
