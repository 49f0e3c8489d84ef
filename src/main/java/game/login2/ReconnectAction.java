/*
 * Runnable that fetches PlatformService from the screen's context when run and calls connect.
 */
package game.login2;

import game.app.core.platform.PlatformService;

class ReconnectAction implements Runnable {
	final LoginScreen screen;

	ReconnectAction(LoginScreen aScreen) {
		screen = aScreen;
	}

	@Override
	public void run() {
		PlatformService service = screen.context.get(PlatformService.class);
		service.connect();
	}
}
