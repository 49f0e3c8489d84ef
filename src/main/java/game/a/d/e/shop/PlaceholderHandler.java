/*
 * Ignores the code and the packet and always returns a list holding one new PlaceholderEvent.
 */
package game.a.d.e.shop;

import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;

import java.util.Arrays;
import java.util.List;

public class PlaceholderHandler implements EventHandler {
    public List<GameEvent> parse(short code, byte[] packet) {
        var event = new PlaceholderEvent();
        return Arrays.asList(event);
    }
}
