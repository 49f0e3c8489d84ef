/*
 * Click handler whose clicked method does nothing, so a click on its actor triggers no action.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NoOpListener extends ClickListener {
	final SicBoPanel owner;

	NoOpListener(SicBoPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// No-op
	}

}
