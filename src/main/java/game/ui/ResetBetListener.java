/*
 * Click listener that passes every click on the reset button to the BetPanel controller's reset
 * method.
 */
package game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ResetBetListener extends ClickListener {
	final BetPanel panel;

	ResetBetListener(BetPanel betPanel) {
		panel = betPanel;
	}

	public void clicked(InputEvent event, float x, float y) {
		panel.controller.reset();
	}
}
