/*
 * Switches the state manager to the LoginScreen; loginType is assigned before setState, so it is
 * already RECONNECT when the screen is handed over.
 */
package game.bet.ui;

import game.login.LoginType;
import game.login2.LoginScreen;

class ReconnectTask implements Runnable {

	final SicBoTable	owner;
	ReconnectTask( SicBoTable owner ) {
		super ();
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.context.get( LoginScreen.class ).loginType = LoginType.RECONNECT;
		owner.stateManager.setState( owner.context.get( LoginScreen.class ) );
	}

}
