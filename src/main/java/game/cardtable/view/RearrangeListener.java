package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Asks the deck to rearrange the hand on click.
 */
class RearrangeListener extends ClickListener {

	RearrangeListener(TablePanel tablePanel) {
		owner = tablePanel;
	}

	public void clicked(InputEvent event, float x, float y) {
		owner.deck.rearrange();
	}

	final TablePanel owner;
}
