/*
 * Click listener on the register dialog's username field; clicked is empty, so it only keeps the
 * dialog reference.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UsernameClickListener extends ClickListener {
    final RegisterDialog dialog;

    UsernameClickListener(RegisterDialog dialog) {
    	this.dialog = dialog;
    }

	@Override
	public void clicked(InputEvent event, float x, float y) {
	}
}
