/*
 * Event holding a short code. The only constructor leaves payload and extras null, and nothing
 * here reads any field.
 */
package game.a.d.e.moderation;

import game.app.core.event.GameEvent;
import game.app.core.session.payload.EventPayload;

import java.util.Map;

public class CodedEvent implements GameEvent {
    private final short code;
    private final EventPayload payload;
    private final Map<String, Object> extras;

    public CodedEvent(short code) {
        this.code = code;
        this.payload = null;
        this.extras = null;
    }
}
