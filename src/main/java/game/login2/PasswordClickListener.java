/*
 * Click listener on the register dialog's password field; clicked is empty, so it only keeps the
 * dialog reference.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PasswordClickListener extends ClickListener {
    final RegisterDialog dialog;

    PasswordClickListener(RegisterDialog dialog) {
    	this.dialog = dialog;
    }

	@Override
	public void clicked(InputEvent event, float x, float y) {
	}
}
