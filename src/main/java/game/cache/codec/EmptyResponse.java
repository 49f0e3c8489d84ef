package game.cache.codec;

import game.event.GameEvent;

/**
 * Marker event with no payload.
 */
public class EmptyResponse implements GameEvent {
}
