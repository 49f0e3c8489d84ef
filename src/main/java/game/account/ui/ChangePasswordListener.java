/*
 * Opens the password-change popup on click. PasswordController is fetched from the dialog
 * controller's service locator on each click and given the title text to show.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ChangePasswordListener extends ClickListener {
	final PersonalInfoDialog dialog;
	final PersonalInfoController controller;

	ChangePasswordListener(PersonalInfoDialog dialog, PersonalInfoController controller) {
		this.dialog = dialog;
		this.controller = controller;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.controller.services.get(PasswordController.class).show("ĐỔI MẬT KHẨU");
	}
}
