package game.screen.state;

import java.util.Collections;
import java.util.List;

import game.app.core.event.EventBus;
import game.app.core.event.GameEvent;
import org.a.b_2;
import org.a.c_2;

/**
 * Drives one frame: feeds pending events to the current state, then renders it.
 */
public class StateRenderer {
    private static final b_2 LOG = c_2.a(StateRenderer.class);
    final private State initialState;
    private final StateManager stateManager;
    private final EventBus stateSource;
    private int renderCount;
    private List<GameEvent> states = Collections.emptyList();
    int targetFps = 60;
    private long startTime = System.currentTimeMillis();

    public StateRenderer(StateManager stateManager, State initialState, EventBus stateSource) {
        this.stateManager = stateManager;
        this.initialState = initialState;
        this.stateSource = stateSource;
    }

    public void start() {
        stateManager.setState(initialState);
    }

    public void render() {
        LOG.a("Render: {}", renderCount);
        State state = stateManager.getState();
        renderCount++;
        try {
            // Events are only processed while the state reports active; inactive states still
            // render below.
            if (state.isActive()) {
                // Leftover events returned by the previous call take priority; the bus is polled
                // only once they are drained.
                if (!states.isEmpty()) {
                    states = state.processStates(states);
                } else {
                    // An empty poll leaves the list untouched, so processStates is not called with
                    // nothing.
                    List<GameEvent> drains = stateSource.drain();
                    if (!drains.isEmpty()) {
                        states = state.processStates(drains);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.e("!", e);
        }
        state.render();
    }

    /**
     * Called when the app comes back to the foreground: the frame clock restarts, and events
     * still pending stay queued for the state that the caller sets next.
     */
    public void resume() {
        startTime = System.currentTimeMillis();
    }

    public void dispose() {

    }


}
