/*
 * Click listener that dismisses its SettingsPanel. The panel attaches it to its full-stage
 * overlay, so a click outside the menu window closes the panel.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SettingsCloseListener extends ClickListener {
	final SettingsPanel panel;

	SettingsCloseListener(SettingsPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.panel.dismiss();
	}
}
