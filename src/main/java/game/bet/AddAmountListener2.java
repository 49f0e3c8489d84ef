/*
 * Click handler that adds a fixed amount to the bet amount of the side the owning SicBoPanel has
 * selected. It reads that field's text, adds the amount and writes the result back through the
 * MoneyFormatter service.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.common.MoneyFormatter;

class AddAmountListener2 extends ClickListener {
	final SicBoPanel owner;
	final int amount;

	AddAmountListener2(SicBoPanel owner, int amount) {
		this.owner = owner;
		this.amount = amount;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {

		TextField amountField = null;
		if (owner.selectedIndex == 1) {
			amountField = owner.taiAmountField;

		} else if (owner.selectedIndex == 2) {

			amountField = owner.xiuAmountField;
		}

		String amountStr = amountField.getText();
		int i;
		try {
			// Only dots are removed, so "1.000" plus an amount of 500 gives 1500. Empty or
			// non-numeric text, including text with commas, fails to parse, and the field then
			// shows just the amount.
			i = Integer.parseInt(amountStr.replace(".", "")) + (amount);
		} catch (Exception e) {
			i = (amount);
		}
		amountField.setText(owner.locator.get(MoneyFormatter.class).format(i));
	}
}
