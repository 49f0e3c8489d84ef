/*
 * Swaps the panel's input area: it hides betAmountsTable and shows numberPadTable.
 * ShowKeypadListener does the opposite swap.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HideKeypadListener extends ClickListener {
	final SicBoPanel owner;

	HideKeypadListener(SicBoPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {

		owner.betAmountsTable.setVisible(false);
		owner.numberPadTable.setVisible(true);
	}
}
