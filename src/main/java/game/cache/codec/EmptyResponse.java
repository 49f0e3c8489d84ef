/*
 * Event with no data, returned by EmptyCodec for every packet.
 */
package game.cache.codec;

import game.app.core.event.GameEvent;

public class EmptyResponse implements GameEvent {
}
