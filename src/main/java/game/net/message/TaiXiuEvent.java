/*
 * Base type for the dispatcher's event payloads; it adds no state of its own.
 */
package game.net.message;

import game.app.core.event.GameEvent;

public class TaiXiuEvent implements GameEvent {

    public TaiXiuEvent() {
        super();
    }

}
