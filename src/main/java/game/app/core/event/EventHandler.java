package game.app.core.event;

import java.util.Collections;
import java.util.List;

/**
 * Turns the payload of one server command into events. Handlers that are only registered to hold
 * their decoder keep the default, which yields no events.
 */
public interface EventHandler {

    /**
     * Collections.emptyList() is immutable, so callers must copy it before adding events.
     */
    default List<GameEvent> parse(short id, byte[] packet) {
        return Collections.emptyList();
    }
}
