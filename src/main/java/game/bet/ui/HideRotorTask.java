/*
 * Hides BetBoard's centerHighlight, drops any queued actions on it, and resets its rotation to 0.
 */
package game.bet.ui;

class HideRotorTask implements Runnable {

	final BetBoard	owner;
	HideRotorTask( BetBoard owner ) {
		super ();
		this.owner = owner;

	}

	@Override
	public void run() {
		owner.centerHighlight.setVisible( false );
		owner.centerHighlight.clearActions();
		owner.centerHighlight.setRotation( 0 );
	}

}
