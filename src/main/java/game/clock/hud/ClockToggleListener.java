/*
 * Click handler for the seat avatar. Each click shows the action handler on the panel's stage;
 * then a selected avatar is deselected, while an unselected one passes its account to onUpdate.
 */
package game.clock.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClockToggleListener extends ClickListener {
	final ClockActionPanel owner;

	ClockToggleListener(ClockActionPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (owner.owner.isSelected()) {
			owner.actionHandler.show(owner.getStage());
			owner.owner.setSelected(false);
		} else {
			owner.actionHandler.show(owner.getStage());
			owner.actionHandler.onUpdate(owner.owner.getAccount());
		}
	}
}
