/*
 * Per-frame driver: start switches to the initial state, then each render call feeds pending
 * events to the current state and draws it. New events are drained from the EventBus only when
 * nothing is left over. Whatever processStates returns is kept and offered first on the next
 * frame.
 */
package game.screen.state;

import java.util.Collections;
import java.util.List;

import game.app.core.event.EventBus;
import game.app.core.event.GameEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StateRenderer {
    private static final Logger LOG = LoggerFactory.getLogger(StateRenderer.class);
    final private State initialState;
    private final StateManager stateManager;
    private final EventBus stateSource;
    private int renderCount;
    /**
     * Holds the events the current state returned unprocessed; an empty list means the next frame
     * drains the bus instead.
     */
    private List<GameEvent> states = Collections.emptyList();
    int targetFps = 60;
    private long startTime = System.currentTimeMillis();

    public StateRenderer(StateManager stateManager, State initialState, EventBus stateSource) {
        this.stateManager = stateManager;
        this.initialState = initialState;
        this.stateSource = stateSource;
    }

    public void start() {
        // Must run before the first render, which uses the current state without a null check.
        stateManager.setState(initialState);
    }

    public void render() {
        LOG.trace("Render: {}", renderCount);
        State state = stateManager.getState();
        renderCount++;
        try {
            // An inactive state gets no events and the bus is not drained, so events wait on the
            // bus until the state becomes active.
            if (state.isActive()) {
                // For example, a state that handles two of five drained events and returns the
                // other three gets those three on the next frame. The bus is not drained again
                // until a call returns an empty list.
                if (!states.isEmpty()) {
                    states = state.processStates(states);
                } else {
                    List<GameEvent> drains = stateSource.drain();
                    if (!drains.isEmpty()) {
                        states = state.processStates(drains);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.error("!", e);
        }
        // Runs every frame, even when the state is inactive or processing threw.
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
