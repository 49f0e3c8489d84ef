/*
 * A state that keeps acting and drawing the shared Stage until its ReadyCondition reports ready.
 * At that point it replaces itself in the StateManager with a LoadingScreenDelegate that forwards
 * to the wrapped listener state. setStateManager must run before render, because render calls
 * screenManager. Most lifecycle hooks do nothing, and processStates drops every event.
 */
package game.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.app.core.event.GameEvent;
import game.di.ServiceLocator;
import game.screen.state.AbstractState;
import game.screen.state.State;
import game.screen.state.StateManager;

import java.util.Collections;
import java.util.List;

public class LoadingScreen extends AbstractState {
	private final ReadyCondition readyCondition;
	private StateManager screenManager;
	private boolean finished;
	ServiceLocator services;
	final State listener;

	public LoadingScreen(ServiceLocator services, State listener, ReadyCondition readyCondition) {
		this.services = services;
		this.listener = listener;
		this.readyCondition = readyCondition;
	}

	@Override
	public String getName() {
		return "Loading";
	}

	@Override
	public void resume() {
	}

	@Override
	public void setStateManager(StateManager screenManager) {
		this.screenManager = screenManager;
	}

	@Override
	public void enter(State from) {

	}

	@Override
	public void attach() {

	}

	@Override
	public void render() {
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
		Group group = new Group();

		// The condition is polled on each render. On the first ready frame, the Stage is not drawn
		// and the delegate takes over.
		if (readyCondition.isReady()) {
			screenManager.setState(new LoadingScreenDelegate(this, group));
		} else {
			services.get(Stage.class).act();
			services.get(Stage.class).draw();
		}
	}
	
	@Override
	public void pause() {
		
	}

	@Override
	public void exit() {
	}

	@Override
	public boolean isActive() {
		return finished;
	}

	@Override
	public List<GameEvent> processStates(List<GameEvent> gameEvents) {
		// Incoming events are ignored and an empty immutable list is returned.
		return Collections.emptyList();
	}
}
