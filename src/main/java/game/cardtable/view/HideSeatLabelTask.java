/*
 * Hides a SeatView's leftHidden actor; onTimeout schedules it 0.5 s later.
 */
package game.cardtable.view;

class HideSeatLabelTask implements Runnable {

	HideSeatLabelTask(SeatView panel) {
		owner = panel;
	}

	@Override
	public void run() {
		owner.leftHidden.setVisible(false);
	}

	final SeatView owner;
}
