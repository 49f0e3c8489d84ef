/*
 * Validates the gold-transfer form when its confirm button is clicked, then sends the transfer
 * request. Checks run in this order: account, confirmation, match, reason, amount. The first
 * failure shows a toast with duration argument 2 and stops. transferGold is called only when all
 * checks pass, and the loading spinner is shown after it.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.protocol.base.outgoing.OutboundCommands;
import game.ui.dialog.LoadingSpinner;
import game.ui.dialog.ToastDialog;

class ConfirmTransferListener extends ClickListener {

	final TransferForm form;
	final OutboundCommands transferService;

	ConfirmTransferListener(TransferForm form, OutboundCommands transferService) {
		this.form = form;
		this.transferService = transferService;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		try {
			// A field still holding its placeholder, as set by TransferForm.resetPlaceholders,
			// counts as empty, and the placeholder comparison ignores case.
			if (form.accountField.getText().equalsIgnoreCase("") || form.accountField.getText().equalsIgnoreCase("Tài khoản nhận vàng")) {
				EngineHolder.getEngine()
						.get(ToastDialog.class)
						.showFor("Vui lòng nhập tên tài khoản cần chuyển", 2);
				return;
			}

			if (form.confirmAccountField.getText().equalsIgnoreCase("") || form.confirmAccountField.getText().equalsIgnoreCase("Nhập lại tài khoản")) {
				EngineHolder.getEngine()
						.get(ToastDialog.class)
						.showFor("Vui lòng nhập lại tên tài khoản cần chuyển", 2);
				return;
			}

			// This is an exact, case-sensitive match: "Abc" and "abc" pass the earlier checks but
			// fail here.
			if (!form.confirmAccountField.getText().equals(form.accountField.getText())) {
				EngineHolder.getEngine()
						.get(ToastDialog.class)
						.showFor("Nhập tài khoản và nhập lại tài khoản không trùng nhau", 2);
				return;
			}

			if (form.reasonField.getText().equalsIgnoreCase("") || form.reasonField.getText().equalsIgnoreCase("Lý do")) {
				EngineHolder.getEngine()
						.get(ToastDialog.class)
						.showFor("Vui lòng nhập lý do chuyển", 2);
				return;
			}

			if (form.amountField.getText().equalsIgnoreCase("") || form.amountField.getText().equalsIgnoreCase("Số vàng tặng")) {
				EngineHolder.getEngine()
						.get(ToastDialog.class)
						.showFor("Vui lòng nhập số vàng cần chuyển", 2);
				return;
			}

			// Integer.parseInt throws on text such as "1.000", "abc" or values beyond int range.
			// The catch below turns any exception in this block into the amount-format toast, and
			// the spinner is then not shown.
			transferService.transferGold(form.accountField.getText(), Integer.parseInt(form.amountField.getText()), form.reasonField.getText());
			EngineHolder.getEngine().get(LoadingSpinner.class).show(5);
		} catch (Exception e) {
			EngineHolder.getEngine()
					.get(ToastDialog.class)
					.showFor("Số vàng nhập không đúng định dạng", 2);
		}
	}
}
