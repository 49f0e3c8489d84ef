/*
 * Swaps the username field between its hint and user input on focus changes: focus sets white text
 * and clears the hint, while losing focus grays the text and restores the hint only if the field
 * was left empty.
 */
package game.login2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class UsernameFocusListener2 extends FocusListener {
    final RegisterDialog dialog;
    final TextField.TextFieldStyle style;

    UsernameFocusListener2(RegisterDialog dialog,TextField.TextFieldStyle style) {
    	this.dialog = dialog;
    	this.style = style;
	}

	@Override
	public void keyboardFocusChanged(FocusEvent event, Actor actor,
									 boolean focused) {
		if (focused) {
			style.fontColor = Color.WHITE;
			// The comparison ignores case, so a username typed as the hint text is cleared on
			// focus.
			if(dialog.usernameField.getText().equalsIgnoreCase("Tên tài khoản")){
				dialog.usernameField.setText("");
			}
		} else {
			if(dialog.usernameField.getText().equalsIgnoreCase("")){
				style.fontColor = Color.GRAY;
				dialog.usernameField.setText("Tên tài khoản");
			}else{
				style.fontColor = Color.GRAY;
			}
		}
	}
}
