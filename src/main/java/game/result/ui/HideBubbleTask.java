/*
 * Runnable that hides the whole message bubble when its delayed action runs.
 */
package game.result.ui;

class HideBubbleTask implements Runnable {
	final MessageBubble bubble;

	HideBubbleTask(MessageBubble bubble) {
		this.bubble = bubble;
	}

	public void run() {
		this.bubble.setVisible(false);
	}
}
