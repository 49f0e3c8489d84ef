/*
 * On click, shows the GoldDialogController dialog on the table's stage, without setting
 * RoomScreen's disabled flag as MarkReadyTask does before showing it.
 */
package game.bet.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.account.ui.GoldDialogController;

class ShowPlayersListener extends ClickListener {
	final SicBoTable	owner;
	ShowPlayersListener( SicBoTable owner ) {
		super ();
		this.owner = owner;
	}
	@Override
	public void clicked( InputEvent event , float x , float y ) {
		owner.context.get( GoldDialogController.class ).show( owner.stage );
	}
}
