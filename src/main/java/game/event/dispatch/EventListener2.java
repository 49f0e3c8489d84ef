/*
 * Event handler that keeps the PacketDecoder given to its constructor in a final field.
 */
package game.event.dispatch;

import game.protocol.decoder.PacketDecoder;
import game.app.core.event.EventHandler;

public class EventListener2 implements EventHandler {
	private final PacketDecoder decoder;
	public EventListener2(PacketDecoder decoder) {
		this.decoder = decoder;	}
}
