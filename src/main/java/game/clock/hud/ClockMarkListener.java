/*
 * Click handler attached to resetButton: calls resetBets on the controller, then empties the
 * owner's buttonRow of its three bet buttons.
 */
package game.clock.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClockMarkListener extends ClickListener {
	final ClockActionPanel owner;

	ClockMarkListener(ClockActionPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.controller.resetBets();
		owner.buttonRow.clear();
	}
}
