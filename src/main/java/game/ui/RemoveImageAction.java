/*
 * Runnable that detaches its image from its parent when run; thrown-chip animations end with it.
 */
package game.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class RemoveImageAction implements Runnable {
	final ChipLayer layer;
	final Image image;

	RemoveImageAction(ChipLayer chipLayer, Image image) {
		layer = chipLayer;
		this.image = image;
	}

	public void run() {
		image.remove();
	}
}
