/*
 * Event handler that keeps the packet decoder it was given, so the commands registered to it can
 * reach that decoder.
 */
package game.room.message.handler;

import game.protocol.decoder.PacketDecoder;
import game.app.core.event.EventHandler;

public class ModelListener implements EventHandler {

    PacketDecoder model;

    public ModelListener(PacketDecoder model) {
        this.model = model;
    }

}
