/*
 * Starts a game through the table's betController on each click of the start button, then disables
 * the button and fades it to 0.3 alpha until EnableButtonTask undoes both.
 */
package game.bet.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FadeButtonListener extends ClickListener {

	final SicBoTable	owner;
	FadeButtonListener( SicBoTable owner ) {
		super ();
		this.owner = owner;
	}

	@Override
	public void clicked( InputEvent event , float x , float y ) {
		owner.betController.startGame();
		// the button stays faded and disabled for three seconds
		owner.startButton.setDisabled( true );
		owner.startButton.addAction( Actions.alpha( 0.3f ) );
		// The delayed task lives in the button's own action queue, so clearing the button's
		// actions before it fires would leave the button disabled.
		owner.startButton.addAction( Actions.delay( 3 , Actions.run( new EnableButtonTask( this ) ) ) );
	}
}
