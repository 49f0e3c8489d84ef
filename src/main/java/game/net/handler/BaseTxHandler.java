/*
 * Holds only the packet decoder it is built with; TxHandlerRegistry registers one instance per TX
 * command.
 */
package game.net.handler;

import game.protocol.decoder.PacketDecoder;
import game.app.core.event.EventHandler;

public class BaseTxHandler implements EventHandler {

    PacketDecoder service;

    public BaseTxHandler(PacketDecoder service) {
        this.service = service;
    }
}
