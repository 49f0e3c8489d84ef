package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Sends ready through the commander on click (the panel's pass slot holds the ready button),
 * with no turn check here.
 */
class PassListener extends ClickListener {

	PassListener(TablePanel tablePanel) {
		owner = tablePanel;
	}

	public void clicked(InputEvent event, float x, float y) {
		owner.commander.sendReady();
	}

	final TablePanel owner;
}
