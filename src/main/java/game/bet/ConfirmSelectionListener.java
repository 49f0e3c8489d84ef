package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmSelectionListener extends ClickListener {
	final SicBoPanel owner;

	ConfirmSelectionListener(SicBoPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (owner.roundInfo != null && !owner.roundInfo.getRecords().isEmpty()) {
			// Uses the player of the first record; an empty record list asks as with none.
			owner.controller.requestLogs(owner.roundInfo.getRecords().get(0).getPlayerId());
		} else {
			owner.controller.requestLogs((Integer) null);
		}

		// The bet dialog is always shown, whether or not round info exists.
		owner.betHandler.showHistory(owner.locator.get(Stage.class));
	}
}
