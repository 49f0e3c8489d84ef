/*
 * On click, detaches the table's confirmButton actor from its parent with Actor.remove, which does
 * nothing if it is already detached.
 */
package game.bet.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RemoveDialogListener extends ClickListener {

	final SicBoTable	owner;
	RemoveDialogListener( SicBoTable owner ) {
		super ();
		this.owner = owner;
	}

	@Override
	public void clicked( InputEvent event , float x , float y ) {
		owner.confirmButton.remove();
	}

}
