/*
 * Runnable that hands its stored GameResultEvent to SicBoTable.revealResult, so the reveal can be
 * deferred until the task is run.
 */
package game.bet.ui;

import game.event.GameResultEvent;

class ApplyStateTask implements Runnable {

	final SicBoTable		owner;
	final GameResultEvent	state;
	ApplyStateTask( SicBoTable owner , GameResultEvent state ) {
		super ();
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void run() {
		owner.revealResult( state );
	}

}
