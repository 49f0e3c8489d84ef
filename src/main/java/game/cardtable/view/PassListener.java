package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Passes the turn through the deck on click, with no turn check here.
 */
class PassListener extends ClickListener {

	PassListener(TablePanel tablePanel) {
		owner = tablePanel;
	}

	public void clicked(InputEvent event, float x, float y) {
		owner.deck.pass();
	}

	final TablePanel owner;
}
