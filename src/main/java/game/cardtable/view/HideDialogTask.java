/*
 * Runnable that hides the owning TablePanel's leftHidden actor when run.
 */
package game.cardtable.view;

class HideDialogTask implements Runnable {

	HideDialogTask(TablePanel tablePanel) {
		this.owner = tablePanel;
	}

	@Override
	public void run() {
		owner.leftHidden.setVisible(false);
	}

	final TablePanel owner;
}
