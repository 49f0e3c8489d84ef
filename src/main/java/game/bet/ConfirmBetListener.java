/*
 * Same flow as ConfirmBetAltListener. It checks the selected side's amount and takes off a lock
 * based on the game type plus maxLimit. If the rest does not exceed the player's gold, it places a
 * TÀI or XỈU bet for sessionNumber and then shows the bet panel again. Otherwise it shows a
 * message.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// Confirm bet listener
class ConfirmBetListener extends ClickListener {
	final SicBoPanel owner;

	ConfirmBetListener(SicBoPanel owner) {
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
		// A null text or exactly "0" asks the player for an amount. Empty text fails to parse and
		// goes to the catch.
		if (amountField.getText() == null || amountField.getText().equals("0")) {
			owner.audio.showFor("Nhập Vàng cược.", 2f);
			return;
		}

		try {
			long value = Long.parseLong(amountField.getText().replace(".", ""));
			long lockVal = 0;
			// SAM and TLDL lock 20x minLimit, LIENG 10x, TLMN 6x, and PHOM and BACAY 5x. Any other
			// type, or a null field, locks nothing.
			if (owner.session != null && owner.minLimit != null) {
				switch (owner.session) {
				case PHOM:
					lockVal = owner.minLimit * 5L;
					break;
				case TLMN:
					lockVal = owner.minLimit * 6L;
					break;
				case SAM:
					lockVal = owner.minLimit * 20L;
					break;
				case BACAY:
					lockVal = owner.minLimit * 5L;
					break;
				case LIENG:
					lockVal = owner.minLimit * 10L;
					break;
				case TLDL:
					lockVal = owner.minLimit * 20L;
					break;
				default:
					lockVal = 0;
					break;
				}
			}

			long returnValue = owner.maxLimit != null ? owner.maxLimit : 0;
			// This shows a warning and the bet is not sent.
			if (value - lockVal - returnValue > owner.gameState.getGold()) {
				owner.audio.showFor("Vàng cược không được lớn hơn Vàng đang có.", 2f);
				return;
			}

			if (owner.selectedIndex == 1) {
				owner.controller.placeBetTai(owner.sessionNumber, (int) value);
			} else if (owner.selectedIndex == 2) {
				owner.controller.placeBetXiu(owner.sessionNumber, (int) value);
			}

			owner.showBetPanel();
		} catch (Exception e) {
			owner.audio.showFor("Vàng cược không hợp lệ.", 2f);
			e.printStackTrace();
		}
	}
}
