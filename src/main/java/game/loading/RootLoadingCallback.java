/*
 * Listens on the EventBus for RootLoadingScreen. Any loaded LoadEvent is stored in the
 * DataRegistry. A load, a completion or an error each set the screen's assetsLoaded flag, so a
 * failure also lets loading move on.
 */
package game.loading;

import game.app.core.data.DataRegistry;
import game.data.loading.EventListener2;
import game.core.data.event.LoadEvent;

class RootLoadingCallback implements EventListener2<LoadEvent> {
	final RootLoadingScreen screen;
	
	RootLoadingCallback(RootLoadingScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onLoaded(LoadEvent item) {
		screen.services.get(DataRegistry.class).put(LoadEvent.class, item);
		screen.assetsLoaded = true;
	}
	
	@Override
	public void onComplete() {
		screen.assetsLoaded = true;
	}
	
	@Override
	public void onError(Throwable exception) {
		screen.assetsLoaded = true;
	}
}
