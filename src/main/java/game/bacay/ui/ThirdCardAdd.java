/*
 * Puts the row's third dealt card at (slotHeight, -12), which is x 54.
 */
package game.bacay.ui;

class ThirdCardAdd implements Runnable {
	final ThirdCardMove owner;
	
	ThirdCardAdd(ThirdCardMove owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.row.thirdCard.setPosition(owner.row.slotHeight, -12);
		owner.row.addActor(owner.row.thirdCard);
	}
}
