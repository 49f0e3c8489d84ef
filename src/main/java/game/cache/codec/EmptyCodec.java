/*
 * Handler that ignores the message type and packet and always returns a new one-element list
 * holding an EmptyResponse.
 */
package game.cache.codec;

import game.app.core.event.EventHandler;
import game.app.core.event.GameEvent;

import java.util.ArrayList;
import java.util.List;

public class EmptyCodec implements EventHandler {
	public List<GameEvent> parse(short msgType, byte[] packet) {
		ArrayList<GameEvent> ret = new ArrayList<GameEvent>(1);
		ret.add(new EmptyResponse());
		return ret;
	}
}
