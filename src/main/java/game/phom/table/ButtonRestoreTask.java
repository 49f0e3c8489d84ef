/*
 * Runs when ButtonFadeListener's three-second delay ends, turning the start button back on and
 * setting its alpha back to full.
 */
package game.phom.table;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ButtonRestoreTask implements Runnable {

	public void run() {
		listener.table.startButton.setDisabled(false);
		listener.table.startButton.addAction(Actions.alpha(1.0F));
	}

	final ButtonFadeListener listener;

	ButtonRestoreTask(ButtonFadeListener buttonfadelistener) {
		this.listener = buttonfadelistener;
	}
}
