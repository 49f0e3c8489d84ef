/*
 * Click handler that appends one zero to the selected side's bet amount, which multiplies it by
 * ten, then rewrites the field through MoneyFormatter.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.common.MoneyFormatter;

class AppendZeroListener extends ClickListener {
	final SicBoPanel owner;

	AppendZeroListener(SicBoPanel owner) {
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

		// "1.500" becomes "1.5000". Removing the separators gives 15000. If parsing fails, the
		// empty catch leaves the text unchanged.
		String amountStr = amountField.getText() + "0";
		try {
			int amount = Integer.parseInt(amountStr.replace(".", "").replace(",", ""));
			amountField.setText(owner.locator.get(MoneyFormatter.class).format(amount));
		} catch (Exception e) {

		}

	}
}
