/*
 * Runnable that fetches PlatformService from the screen's context when run and calls refresh.
 */
package game.login2;

import game.app.core.platform.PlatformService;

class RefreshAction implements Runnable {
	final LoginScreen screen;

	RefreshAction(LoginScreen aScreen) {
		screen = aScreen;
	}

	@Override
	public void run() {
		PlatformService service = screen.context.get(PlatformService.class);
		service.refresh();
	}
}
