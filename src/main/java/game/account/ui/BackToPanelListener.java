package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The reverse of OverlayCloseListener: swaps the second (sound off) image back for the first.
 */
class BackToPanelListener extends ClickListener {
	final ToggleImagePair panel;

	BackToPanelListener(ToggleImagePair panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Removing first keeps only one image in the panel; addActor then puts firstImage on top.
		this.panel.secondImage.remove();
		this.panel.addActor(this.panel.firstImage);
	}
}
