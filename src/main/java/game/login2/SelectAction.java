/*
 * Runnable holding a LoadEvent; when run it fetches the LoadManager from the screen's context and
 * loads that event.
 */
package game.login2;

import game.core.data.event.LoadEvent;
import game.app.core.data.state.LoadManager;

class SelectAction implements Runnable {
	final LoginScreen screen;
	final LoadEvent event;

	SelectAction(LoginScreen aScreen, LoadEvent aEvent) {
		screen = aScreen;
		event = aEvent;
	}

	@Override
	public void run() {
		LoadManager manager = screen.context.get(LoadManager.class);
		manager.load(event);
	}
}
