package game.clock.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClockUndoListener extends ClickListener {
	final ClockActionPanel owner;

	ClockUndoListener(ClockActionPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.controller.clearBets();
		owner.actionRow.clear();
	}
}
