package game.cardtable.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Asks the deck to sort the hand on click.
 */
class SortListener extends ClickListener {

	SortListener(TablePanel tablePanel) {
		owner = tablePanel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.owner.deck.sort();
	}

	final TablePanel owner;
}
