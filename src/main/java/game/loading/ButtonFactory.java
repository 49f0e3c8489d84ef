/*
 * Adds press feedback to actors by attaching a new PressFeedbackListener each time. Before
 * attaching it, the button paths make inner children untouchable so that touches land on the
 * button itself.
 */
package game.loading;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ButtonFactory {
	public static TextButton createButton(String text, TextButtonStyle style) {
		TextButton btn = new TextButton(text, style);
		// The feedback listener tints event.getTarget(), which is the deepest actor hit, so the
		// label must be untouchable for the button to be tinted.
		btn.getLabel().setTouchable(Touchable.disabled);
		btn.addListener(createPressListener());
		return btn;
	}
	
	private static ClickListener createPressListener() {
		return new PressFeedbackListener();
	}
	
	public static void styleButton(Button btn){
		for(Actor c : btn.getChildren()) {
			c.setTouchable(Touchable.disabled);
		}
		btn.setTouchable(Touchable.enabled);
		// Each call adds another listener, so styling the same button twice stacks two listeners.
		btn.addListener(createPressListener());
	}
	
	public static void styleImage(Image image) {
		image.setTouchable(Touchable.enabled);
		image.addListener(createPressListener());
	}

}
