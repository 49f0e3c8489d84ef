/*
 * Handles clicks on the personal-info avatar image by asking the owning dialog to start an avatar
 * change. Any exception is printed and is not rethrown.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AvatarImageListener extends ClickListener {

	final PersonalInfoDialog dialog;
	final PersonalInfoController controller;

	AvatarImageListener(PersonalInfoDialog dialog, PersonalInfoController controller) {
		this.dialog = dialog;
		this.controller = controller;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
			try {
				dialog.changeAvatar();
			}catch (Exception e){
				e.printStackTrace();
			}
	}
}
