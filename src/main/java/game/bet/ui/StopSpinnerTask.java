/*
 * Runnable that calls Spinner.stopSpin; Spinner schedules it after the timeout.
 */
package game.bet.ui;

class StopSpinnerTask implements Runnable {

	final Spinner	owner;
	StopSpinnerTask( Spinner owner ) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.stopSpin();
	}
}
