/*
 * Turns a click on the three-red area into a THREE_RED bet through the engine's BetController,
 * passing the value BetBoard's listener reports from getSelectedBet.
 */
package game.bet.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.app.bet.controller.BetController;
import game.core.oddeven.model.data.BetType2;

class ThreeRedListener extends ClickListener {

	final BetBoard	owner;
	ThreeRedListener( BetBoard owner ) {
		super ();
		this.owner = owner;
	}

	@Override
	public void clicked( InputEvent event , float x , float y ) {
		// Clicks are ignored while betsClosed is set.
		if ( !owner.betsClosed ) {
			EngineHolder.getEngine().get( BetController.class ).placeBet( owner.listener.getSelectedBet() , BetType2.THREE_RED );
		}
	}

}
