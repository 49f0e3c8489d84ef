/*
 * Base for states: it keeps the StateManager that StateMachine hands over on every setState, and
 * gives pause an empty default.
 */
package game.screen.state;

public abstract class AbstractState implements State {

    public StateManager stateManager;

    @Override
    public void setStateManager(StateManager stateManager) {
        this.stateManager = stateManager;
    }

    @Override
    public void pause() {

    }

}
