/*
 * When run, gives BetBoard's oddArea a NinePatch of betBackground with 16-pixel left and right and
 * 8-pixel top and bottom borders.
 */
package game.bet.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.assets.TextureManager;

class SetHeaderBackgroundC implements Runnable {

	final BetBoard		owner;
	SetHeaderBackgroundC( BetBoard owner ) {
		super ();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.oddArea.setBackground( new NinePatchDrawable( new NinePatch( TextureManager.getOrCreate().betBackground , 16 , 16 , 8 , 8 ) ) );
	}

}
