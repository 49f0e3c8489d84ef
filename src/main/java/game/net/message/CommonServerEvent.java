/*
 * Base event holding an optional text message; the no-arg constructor leaves message null, and
 * several subclasses override toString with a fixed label.
 */
package game.net.message;

import game.app.core.event.GameEvent;

public class CommonServerEvent implements GameEvent {
    private String message;

    public CommonServerEvent() {
        super();
    }

    public CommonServerEvent(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "CommonServerEvent: " + message;
    }
}
