/*
 * Shows betAmountsTable and hides numberPadTable, the reverse of HideKeypadListener.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShowKeypadListener extends ClickListener {
	final SicBoPanel owner;

	ShowKeypadListener(SicBoPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.betAmountsTable.setVisible(true);
		owner.numberPadTable.setVisible(false);
	}
}
