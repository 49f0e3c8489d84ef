/*
 * A Group holding one image that SpinTask rotates each frame while it is attached, and that
 * StopSpinnerTask removes once the timeout passes.
 */
package game.bet.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.assets.TextureManager;

public class Spinner extends Group {

	Image icon;

	public Spinner() {
		icon = new Image(TextureManager.getOrCreate().light);
		icon.setTouchable(Touchable.disabled);
		// The origin comes from the texture's own size before the resize to 143, so rotation
		// pivots at that centre unless the texture is 143 square.
		icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
		icon.setSize(143, 143);
	}

	// Shows the spinning icon and removes it again after the given number of seconds.
	public void startSpin(int timeout) {
		// Stopping first keeps a restart from stacking a second timeout and spin action.
		stopSpin();
		addActor(icon);
		icon.addAction(Actions.delay(timeout, Actions.run(new StopSpinnerTask(this))));
		icon.addAction(Actions.forever(Actions.run(new SpinTask(this))));
	}

	public void stopSpin() {
		icon.remove();
		icon.clearActions();
	}
}
