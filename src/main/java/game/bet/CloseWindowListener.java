package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Tapping the backdrop outside the window closes the dialog.
 */
class CloseWindowListener extends ClickListener {
	final BetDialog dialog;

	CloseWindowListener(BetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.close();
	}

}
