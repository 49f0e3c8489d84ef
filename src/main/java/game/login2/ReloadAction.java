/*
 * Looks up PlatformService from the screen's context each time it runs and calls refresh on it.
 */
package game.login2;

import game.app.core.platform.PlatformService;

class ReloadAction implements Runnable {
	final LoginScreen screen;

	ReloadAction(LoginScreen aScreen) {
		screen = aScreen;
	}

	@Override
	public void run() {
		PlatformService service = screen.context.get(PlatformService.class);
		service.refresh();
	}
}
