/*
 * Click handler that sends the owning SicBoPanel back to its bet view by calling showBetPanel().
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DismissListener2 extends ClickListener {
	final SicBoPanel owner;

	DismissListener2(SicBoPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.showBetPanel();
	}
}
