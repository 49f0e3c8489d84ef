/*
 * Puts the row's first dealt card into slot 0 at (0, -12).
 */
package game.bacay.ui;

class FirstCardAdd implements Runnable {
	final CardRowBase row;
	
	FirstCardAdd(CardRowBase row) {
		this.row = row;
	}
	
	public void run() {
		row.firstCard.setPosition(0, -12);
		row.addActor(row.firstCard);
	}
}
