package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Sends continue through the commander on click (the panel's rearrange slot holds the continue
 * button).
 */
class RearrangeListener extends ClickListener {

	RearrangeListener(TablePanel tablePanel) {
		owner = tablePanel;
	}

	public void clicked(InputEvent event, float x, float y) {
		owner.commander.sendContinue();
	}

	final TablePanel owner;
}
