/*
 * Click listener that swaps a ToggleImagePair's display: it removes the first image, then adds the
 * second image as a child.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OverlayCloseListener extends ClickListener {
	final ToggleImagePair panel;

	OverlayCloseListener(ToggleImagePair panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.panel.firstImage.remove();
		this.panel.addActor(this.panel.secondImage);
	}
}
