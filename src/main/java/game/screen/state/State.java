/*
 * Lifecycle of a screen: StateMachine pauses and then exits the old state before entering the new
 * one, and render runs every frame. StateRenderer offers again next frame whatever events
 * processStates returns.
 */
package game.screen.state;

import java.util.List;

import game.app.core.event.GameEvent;

public interface State {

    void enter(State last);

    void exit();

    String getName();

    void setStateManager(StateManager stateManager);

    void resume();

    void render();

    void pause();

    boolean isActive();

    List<GameEvent> processStates(List<GameEvent> list);

    void attach();
}
