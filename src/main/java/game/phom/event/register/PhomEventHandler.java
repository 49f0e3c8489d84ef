/*
 * Event handler that keeps the PacketDecoder it is built with and declares no methods of its own.
 */
package game.phom.event.register;

import game.app.core.event.EventHandler;
import game.protocol.decoder.PacketDecoder;

public class PhomEventHandler implements EventHandler {

	private final PacketDecoder model;

	public PhomEventHandler(PacketDecoder model) {
		this.model = model;
	}

}
