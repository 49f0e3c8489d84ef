package game.app.core.event;

import java.util.List;

/**
 * Queue between the network thread and the render thread. Decoded events are put in as they
 * arrive; the renderer drains them once per frame for the current state.
 */
public interface EventBus {

    /**
     * Queues an event; may block while the queue is full.
     */
    void put(GameEvent event);

    /**
     * Same as put, for code that hands an event on from a screen or a widget.
     */
    void post(GameEvent event);

    /**
     * Takes every pending event in arrival order; an empty list when nothing is pending.
     */
    List<GameEvent> drain();
}
