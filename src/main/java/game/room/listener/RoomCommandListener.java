/*
 * Wraps a PacketDecoder as an EventHandler so it can be registered for room commands.
 */
package game.room.listener;

import game.app.core.event.EventHandler;
import game.protocol.decoder.PacketDecoder;

public class RoomCommandListener implements EventHandler {
	PacketDecoder room;
    public RoomCommandListener(final PacketDecoder room) {
        this.room = room;
    }
}
