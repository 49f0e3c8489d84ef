/*
 * Loads the held LoadEvent through the context's LoadManager, then asks the PlatformService to
 * refresh; both services are looked up at run time, in that order.
 */
package game.login2;

import game.core.data.event.LoadEvent;
import game.app.core.data.state.LoadManager;
import game.app.core.platform.PlatformService;

class SubmitAction implements Runnable {
	final LoginScreen screen;
	final LoadEvent event;

	SubmitAction(LoginScreen aScreen, LoadEvent aEvent) {
		screen = aScreen;
		event = aEvent;
	}

	@Override
	public void run() {
		LoadManager manager = screen.context.get(LoadManager.class);
		manager.load(event);
		PlatformService service = screen.context.get(PlatformService.class);
		service.refresh();
	}
}
