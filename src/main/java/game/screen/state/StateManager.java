/*
 * Lets states and the renderer read and switch the current state.
 */
package game.screen.state;

public interface StateManager {

    State getState();

    void setState(State state);

    void setTransitionsLocked(boolean locked);

}
