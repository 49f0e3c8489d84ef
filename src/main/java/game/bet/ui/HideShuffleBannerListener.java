/*
 * On click, asks the engine's BetController to shuffle and then hides BetBoard's shuffle banner;
 * unlike the bet listeners it does not check betsClosed.
 */
package game.bet.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.app.bet.controller.BetController;

class HideShuffleBannerListener extends ClickListener {

	final BetBoard	owner;
	HideShuffleBannerListener( BetBoard owner ) {
		super ();
		this.owner = owner;

	}

	@Override
	public void clicked( InputEvent event , float x , float y ) {
		EngineHolder.getEngine().get( BetController.class ).shuffle();
		owner.shuffleBanner.setVisible( false );

	}

}
