package game.decoder;

import java.util.List;

import game.app.core.event.GameEvent;

/**
 * Turns one raw client event into game events. May return null or an empty list when the event
 * means nothing to the game.
 */
public interface EventDecoder<T> {

    /**
     * Callers must accept both a null and an empty result.
     */
    List<GameEvent> decode(T event);
}
