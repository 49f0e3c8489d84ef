/*
 * Re-enables SicBoTable's start button and restores full opacity; FadeButtonListener schedules it
 * after disabling and fading that button.
 */
package game.bet.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class EnableButtonTask implements Runnable {

	final FadeButtonListener	owner;
	EnableButtonTask( FadeButtonListener owner ) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.startButton.setDisabled( false );
		owner.owner.startButton.addAction( Actions.alpha( 1 ) );
	}

}
