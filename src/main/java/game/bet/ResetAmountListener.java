/*
 * Click handler that clears the selected side's bet amount.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ResetAmountListener extends ClickListener {
	final SicBoPanel owner;

	ResetAmountListener(SicBoPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		TextField amountField = null;
		if (owner.selectedIndex == 1) {
			amountField = owner.taiAmountField;
		} else if (owner.selectedIndex == 2) {
			amountField = owner.xiuAmountField;
		}

		// The literal "0" is what the confirm listeners treat as no amount entered.
		amountField.setText("0");
	}
}
