package game.bet.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.assets.TextureManager;

/**
 * Sets the three white area to the bet background; the blink of a three-white result.
 */
class ThreeWhiteAreaStepA implements Runnable {

	final BetBoard		owner;
	ThreeWhiteAreaStepA( BetBoard owner ) {
		super ();
		this.owner = owner;
	}

	@Override
	public void run() {
		// A new nine-patch on each run, with 16 pixels unstretched left and right and 8 top and
		// bottom, the same as StepB.
		owner.threeWhiteArea.setBackground( new NinePatchDrawable( new NinePatch( TextureManager.getOrCreate().betBeBackground , 16 , 16 , 8 , 8 ) ) );
	}

}
