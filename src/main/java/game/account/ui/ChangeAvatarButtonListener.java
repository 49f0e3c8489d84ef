/*
 * Handles clicks on the Change Avatar button by calling the dialog's changeAvatar, the same action
 * as tapping the avatar, but discards any exception silently.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ChangeAvatarButtonListener extends ClickListener {
	final PersonalInfoDialog dialog;
	final PersonalInfoController controller;

	ChangeAvatarButtonListener(PersonalInfoDialog dialog, PersonalInfoController controller) {
		this.dialog = dialog;
		this.controller = controller;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		try {
			dialog.changeAvatar();
		}catch (Exception e){

		}
	}
}
