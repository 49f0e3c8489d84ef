/*
 * Click handler for cancelButton: asks the controller to cancel bets, then empties the owner's
 * buttonRow of its three bet buttons.
 */
package game.clock.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClockCancelListener extends ClickListener {
	final ClockActionPanel owner;

	ClockCancelListener(ClockActionPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.controller.cancelBets();
		owner.buttonRow.clear();
	}
}
