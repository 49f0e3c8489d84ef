/*
 * Click handler attached to markButton: calls markBets on the controller, then empties the owner's
 * actionRow, removing the button just clicked.
 */
package game.clock.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClockClearListener extends ClickListener {
	final ClockActionPanel owner;

	ClockClearListener(ClockActionPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.controller.markBets();
		owner.actionRow.clear();
	}
}
