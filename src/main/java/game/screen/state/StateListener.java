/*
 * Told after each switch, with the old state being null on the very first switch.
 */
package game.screen.state;

public interface StateListener {

    void onStateChanged(StateManager stateManager, State fromState, State toState);
}
