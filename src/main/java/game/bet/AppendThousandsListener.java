/*
 * Click handler that multiplies the selected side's bet amount by 1000 by appending "000" to the
 * text, then reformats it with MoneyFormatter.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.common.MoneyFormatter;

class AppendThousandsListener extends ClickListener {
	final SicBoPanel owner;

	AppendThousandsListener(SicBoPanel owner) {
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

		// "12" becomes "12000" and is shown as 12000. Text that still fails to parse after dots
		// and commas are removed, or that goes past the int range, leaves the field as it was.
		String amountStr = amountField.getText() + "000";
		try {
			int amount = Integer.parseInt(amountStr.replace(".", "").replace(",", ""));
			amountField.setText(owner.locator.get(MoneyFormatter.class).format(amount));
		} catch (Exception e) {

		}

	}
}
