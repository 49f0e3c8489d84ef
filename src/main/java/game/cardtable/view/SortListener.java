package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Sends unready through the commander on click (the panel's sort slot holds the unready button).
 */
class SortListener extends ClickListener {

	SortListener(TablePanel tablePanel) {
		owner = tablePanel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.owner.commander.sendUnready();
	}

	final TablePanel owner;
}
