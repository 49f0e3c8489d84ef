/*
 * Swaps the phone field between its hint and user input on focus changes: focus clears the hint
 * and sets white text, while losing focus grays the text and restores the hint only when the field
 * was left empty.
 */
package game.login2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent;

class PhoneFocusListener extends FocusListener {
    final RegisterDialog dialog;
    final TextField.TextFieldStyle style;

    PhoneFocusListener(RegisterDialog dialog,TextField.TextFieldStyle style) {
    	this.dialog = dialog;
    	this.style = style;
	}

	@Override
	public void keyboardFocusChanged(FocusEvent event, Actor actor,
									 boolean focused) {
		if (focused) {
			style.fontColor = Color.WHITE;
			// Input that differs from the hint is kept as typed when focus arrives.
			if (dialog.phoneField.getText().equalsIgnoreCase("Số điện thoại")) {
				dialog.phoneField.setText("");
			}
		} else {
			if(dialog.phoneField.getText().equalsIgnoreCase("")) {
				style.fontColor = Color.GRAY;
				dialog.phoneField.setText("Số điện thoại");
			}else{
				style.fontColor = Color.GRAY;
			}
		}
	}
}
