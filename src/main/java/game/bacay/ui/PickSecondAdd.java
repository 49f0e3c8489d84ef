/*
 * Places the second dealt card at (34, -12) in the pick row.
 */
package game.bacay.ui;

class PickSecondAdd implements Runnable {
	final PickSecondMove owner;
	
	PickSecondAdd(PickSecondMove owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.actor.setPosition(34, -12);
		owner.row.addActor(owner.actor);
	}
}
