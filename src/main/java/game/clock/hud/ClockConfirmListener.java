/*
 * Click handler for confirmButton: calls confirmBets on the controller, then empties the owner's
 * buttonRow, removing reset, cancel and confirm.
 */
package game.clock.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClockConfirmListener extends ClickListener {
	final ClockActionPanel owner;

	ClockConfirmListener(ClockActionPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.controller.confirmBets();
		owner.buttonRow.clear();
	}
}
