/*
 * Holds the current state and performs switches. The old state is paused, the new one becomes
 * current and receives this manager, the old one exits, and then the new one enters. Listeners are
 * told last. A listener that throws is logged and skipped, so the remaining listeners still run.
 */
package game.screen.state;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StateMachine implements StateManager {

    private static final Logger LOG = LoggerFactory.getLogger(StateMachine.class);
    private final List<StateListener> listeners;

    /**
     * Volatile, so a getState call on any thread sees the latest assignment.
     */
    private volatile State current;

    private boolean transitionsLocked;

    public StateMachine(List<StateListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void setState(State state) {
        if (this.current != null) {
            this.current.pause();
        }
        final State prev = this.current;
        this.current = state;
        // The manager is set before enter runs, so the new state already holds it while entering.
        this.current.setStateManager(this);
        // On the first switch prev is null, so nothing exits and enter receives null.
        if (prev != null) {
            prev.exit();
        }
        this.current.enter(prev);

        for (StateListener l : listeners) {
            try {
                l.onStateChanged(this, prev, state);
            } catch (Exception e) {
                LOG.error("onStateChanged FAIL: {} for [{} => {}]", l.getClass(), prev != null ? prev.getName() : null, state.getName());
            }
        }
    }

    @Override
    public State getState() {
        return this.current;
    }

    @Override
    public void setTransitionsLocked(boolean locked) {
        this.transitionsLocked = locked;
    }
}
