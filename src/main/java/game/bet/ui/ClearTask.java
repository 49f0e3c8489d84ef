/*
 * When run, hides the LoadingSpinner looked up from the table's context.
 */
package game.bet.ui;

import game.ui.dialog.LoadingSpinner;

class ClearTask implements Runnable {

	final SicBoTable	owner;
	ClearTask( SicBoTable owner ) {
		super ();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.context.get( LoadingSpinner.class ).hide();
	}
}
