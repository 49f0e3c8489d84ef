package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Tapping the close icon removes the dialog from the stage.
 */
class CloseIconListener extends ClickListener {
	final BetDialog dialog;

	CloseIconListener(BetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.close();
	}

}
