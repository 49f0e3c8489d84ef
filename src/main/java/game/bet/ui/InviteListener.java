/*
 * Handles a click on a seat's ActionButton: a seat with an account opens the ResultPopupHost
 * filled with that account's details, and a seat without one shows a toast instead.
 */
package game.bet.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.core.oddeven.model.data.GameState;
import game.app.core.model.AccountDetails;
import game.result.ui.ActionButton;
import game.result.ui.ResultPopupHost;

class InviteListener extends ClickListener {
	final SicBoTable	owner;
	final ActionButton		player;
	InviteListener( SicBoTable owner , ActionButton player ) {
		super ();
		this.owner = owner;
		this.player = player;
	}
	@Override
	public void clicked( InputEvent event , float x , float y ) {
		AccountDetails details = player.getAccount();
		if ( details != null ) {
			ResultPopupHost popup = owner.context.get( ResultPopupHost.class );
			popup.show( owner.stage );
			popup.onUpdate( details );
			return;
		}

		// Only a WAITING table with a currentPlayer set sends a no-op over the network; any other
		// state just shows the busy-table message for 2 seconds.
		if ( owner.state == GameState.WAITING && owner.currentPlayer != null ) {
			owner.toast.showFor( "Vui lòng đợi thêm" , 2 );
			owner.network.sendNoop();
			return;
		} else {
			owner.toast.showFor( "Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng" , 2 );
			return;
		}
	}
}
