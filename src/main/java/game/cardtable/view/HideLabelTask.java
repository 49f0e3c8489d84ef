/*
 * Runnable that hides the TablePanel's leftHidden actor when run.
 */
package game.cardtable.view;

class HideLabelTask implements Runnable {

	HideLabelTask(TablePanel tablePanel) {
		owner = tablePanel;
	}

	public void run() {
		owner.leftHidden.setVisible(false);
	}

	final TablePanel owner;
}
