/*
 * Event carrying the CachedPage that CacheCodec stored, or null when the entry was cleared.
 */
package game.cache.codec;

import game.app.core.event.GameEvent;
import game.app.core.data.room.CachedPage;

public class CacheResponse implements GameEvent {

    private final CachedPage response;

    public CacheResponse(CachedPage response) {
        super();
        this.response = response;
    }
}
