/*
 * Places the third dealt card at (82, -12) in the pick row.
 */
package game.bacay.ui;

class PickThirdAdd implements Runnable {
	final PickThirdMove owner;
	
	PickThirdAdd(PickThirdMove owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.actor.setPosition(82, -12);
		owner.row.addActor(owner.actor);
	}
}
