/*
 * Runnable that looks up PlatformService from the screen's context at run time and calls connect.
 */
package game.login2;

import game.app.core.platform.PlatformService;

class ConnectAction implements Runnable {
	final LoginScreen screen;

	ConnectAction(LoginScreen aScreen) {
		screen = aScreen;
	}

	@Override
	public void run() {
		PlatformService service = screen.context.get(PlatformService.class);
		service.connect();
	}
}
