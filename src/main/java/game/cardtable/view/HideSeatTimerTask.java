/*
 * Hides a SeatView's leftHidden actor; startPassTimer schedules it 0.5 s later.
 */
package game.cardtable.view;

class HideSeatTimerTask implements Runnable {

	HideSeatTimerTask(SeatView panel) {
		owner = panel;
	}

	public void run() {
		owner.leftHidden.setVisible(false);
	}

	final SeatView owner;
}
