/*
 * Swaps the password field between its hint and masked input on focus changes. Gaining focus turns
 * the text white, enables '*' masking and clears the hint; losing focus grays the text, hides the
 * on-screen keyboard and, when the field is empty, restores the hint unmasked.
 */
package game.login2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class PasswordFocusListener2 extends FocusListener{
    final RegisterDialog dialog;
    final TextField.TextFieldStyle style;

    PasswordFocusListener2(RegisterDialog dialog,TextField.TextFieldStyle style) {
    	this.dialog = dialog;
    	this.style = style;
	}

	@Override
	public void keyboardFocusChanged(FocusEvent event, Actor actor,
									 boolean focused) {
		if (focused) {
			style.fontColor = Color.WHITE;
			dialog.passwordField.setPasswordCharacter('*');
			dialog.passwordField.setPasswordMode(true);
			// The comparison ignores case, so a password typed exactly as the hint text is cleared
			// too.
			if(dialog.passwordField.getText().equalsIgnoreCase("Mật khẩu")){
				dialog.passwordField.setText("");
			}
		} else {
			if(dialog.passwordField.getText().equalsIgnoreCase("")){
				dialog.passwordField.setText("Mật khẩu");
				style.fontColor = Color.GRAY;
				// Masking is turned off so the restored hint reads as text rather than asterisks.
				dialog.passwordField.setPasswordMode(false);
				Gdx.input.setOnscreenKeyboardVisible(false);
			}else{
				style.fontColor = Color.GRAY;
				Gdx.input.setOnscreenKeyboardVisible(false);
			}
		}
	}
}
