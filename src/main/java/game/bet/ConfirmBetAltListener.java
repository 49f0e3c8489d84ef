/*
 * Handles a click on the bet-confirm control. It checks the selected side's amount, works out a
 * locked amount from the session's game type and minLimit, and compares the result with the
 * player's gold. If the check passes it sends the bet to the controller for the current session
 * and returns to the bet panel. Any failure shows a two-second message instead.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmBetAltListener extends ClickListener {
	final SicBoPanel owner;

	ConfirmBetAltListener(SicBoPanel owner) {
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
		// Only null and the literal "0" are caught here. Empty or malformed text reaches the catch
		// below.
		if (amountField.getText() == null || amountField.getText().equals("0")) {
			owner.audio.showFor("Nhập Vàng cược.", 2f);
			return;
		}

		try {
			long value = Long.parseLong(amountField.getText().replace(".", ""));
			long lockVal = 0;
			// lockVal is minLimit times a multiplier set by the game type. For example, minLimit
			// 1000 in SAM gives 20000. It stays 0 when either field is null.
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
			// Too large a bet triggers a warning and is not sent.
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
