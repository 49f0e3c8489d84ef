/*
 * Puts the row's second dealt card into slot 1 at (30, -12).
 */
package game.bacay.ui;

class SecondCardAdd implements Runnable {
	final SecondCardMove owner;
	
	SecondCardAdd(SecondCardMove owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.row.secondCard.setPosition(30, -12);
		owner.row.addActor(owner.row.secondCard);
	}
}
