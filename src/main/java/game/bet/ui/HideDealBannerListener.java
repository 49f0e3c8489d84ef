/*
 * On click, asks the engine's BetController to deal and then hides BetBoard's deal banner; unlike
 * the bet listeners it does not check betsClosed.
 */
package game.bet.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.app.bet.controller.BetController;

class HideDealBannerListener extends ClickListener {

	final BetBoard	owner;
	HideDealBannerListener( BetBoard owner ) {
		super ();
		this.owner = owner;

	}

	@Override
	public void clicked( InputEvent event , float x , float y ) {
		EngineHolder.getEngine().get( BetController.class ).deal();
		owner.dealBanner.setVisible( false );
	}

}
