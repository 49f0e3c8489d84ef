/*
 * Runnable that does nothing when run; placeChip uses it as the final step of a chip's glide.
 */
package game.ui;

class NoopAction implements Runnable {
	final ChipLayer layer;

	NoopAction(ChipLayer chipLayer) {
		layer = chipLayer;
	}

	public void run() {
	}
}
