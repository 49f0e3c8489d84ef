/*
 * Calls SicBoTable.resume on each click; the event and click coordinates are ignored.
 */
package game.bet.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RefreshListener extends ClickListener {

	final SicBoTable	owner;
	RefreshListener( SicBoTable owner ) {
		super ();
		this.owner = owner;
	}

	@Override
	public void clicked( InputEvent event , float x , float y ) {
		owner.resume();
	}

}
