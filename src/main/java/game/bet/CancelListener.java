package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// Cancel listener (dismiss)
class CancelListener extends ClickListener {
	final SicBoPanel owner;

	CancelListener(SicBoPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Returns to the bet panel without sending any bet.
		owner.showBetPanel();
	}
}
