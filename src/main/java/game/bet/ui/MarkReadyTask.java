/*
 * When run, sets disabled on the context's RoomScreen and then shows the GoldDialogController
 * dialog on the table's stage.
 */
package game.bet.ui;

import game.account.ui.GoldDialogController;
import game.account.ui.RoomScreen;

class MarkReadyTask implements Runnable {

	final SicBoTable	owner;
	MarkReadyTask( SicBoTable owner ) {
		super ();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.context.get( RoomScreen.class ).disabled = true;
		owner.context.get( GoldDialogController.class ).show( owner.stage );
	}

}
