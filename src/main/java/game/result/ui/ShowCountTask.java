/*
 * Adds the counter's badge to its card group, above existing cards.
 */
package game.result.ui;

class ShowCountTask implements Runnable {
	final CardCounter owner;

	ShowCountTask(CardCounter owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.cardGroup.addActor(this.owner.badge);
	}
}
