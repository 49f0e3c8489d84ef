/*
 * A State that hands every callback to its LoadingScreen's listener. Most calls are skipped when
 * that listener is null, while enter and pause call it directly. isActive always reports true.
 */
package game.loading;

import com.badlogic.gdx.scenes.scene2d.Group;

import game.app.core.event.GameEvent;
import game.screen.state.State;
import game.screen.state.StateManager;

import java.util.ArrayList;
import java.util.List;

class LoadingScreenDelegate implements LoadingListener {
	final LoadingScreen screen;
	final Group group;
	
	LoadingScreenDelegate(final LoadingScreen screen, final Group group) {
		this.screen = screen;
		this.group = group;
	}
	
	@Override
	public void resume() {
	}
	
	@Override
	public void setStateManager(StateManager screenManager) {
		if(screen.listener != null) {
			screen.listener.setStateManager(screenManager);
		}
	}

	@Override
	public void render() {
		if(screen.listener != null) {
			screen.listener.render();
		}
	}

	@Override
	public List<GameEvent> processStates(List<GameEvent> gameEvents) {
		// A null listener yields an empty mutable list rather than null, so callers can still
		// iterate over or add to the result.
		return screen.listener != null ? screen.listener.processStates(gameEvents) : new ArrayList<GameEvent>(1);
	}

	@Override
	public void attach() {
		if(screen.listener != null) {
			screen.listener.attach();
		}
	}

	@Override
	public void exit() {
		if(screen.listener != null) {
			screen.listener.exit();
		}
	}

	@Override
	public void enter(State from) {
		// remove() detaches the group from its parent if it has one; the listener is attached only
		// after that.
		group.remove();
		screen.listener.attach();
	}
	
	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public String getName() {
		return null;
	}
	
	@Override
	public void pause() {
		screen.listener.pause();;
	}
}
