/*
 * Moves BetBoard's centerGroup back to the stored x and y, then clears its actions so nothing
 * still queued can move it again.
 */
package game.bet.ui;

class ResetPositionTask implements Runnable {

	final float		x;
	final float		y;
	final BetBoard	owner;
	ResetPositionTask( BetBoard owner , float x , float y ) {
		super ();
		this.owner = owner;
		this.x = x;
		this.y = y;
	}

	@Override
	public void run() {
		owner.centerGroup.setPosition( x , y );
		owner.centerGroup.clearActions();
	}

}
