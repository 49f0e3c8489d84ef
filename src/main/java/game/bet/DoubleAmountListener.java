/*
 * Click handler that doubles the selected side's bet amount and writes it back through
 * MoneyFormatter.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.common.MoneyFormatter;

class DoubleAmountListener extends ClickListener {
	final SicBoPanel owner;

	DoubleAmountListener(SicBoPanel owner) {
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

		String amountStr = amountField.getText();
		try {
			amountStr = amountStr.replace(".", "");
			// "2.500" loses its dot, parses as 2500 and is shown as 5000.
			amountField.setText(owner.locator.get(MoneyFormatter.class).format(Integer.parseInt(amountStr) * 2));
		} catch (Exception e) {
			// If parsing fails, for example with empty text, the field is filled with the
			// formatted owner.lastUpdateTime instead.
			amountField.setText(owner.locator.get(MoneyFormatter.class).format(owner.lastUpdateTime));
		}
	}
}
