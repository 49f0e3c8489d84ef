/*
 * Event handler that keeps the packet decoder it was built with in a package-visible field.
 */
package game.a.g.response.handler;

import game.protocol.decoder.PacketDecoder;
import game.app.core.event.EventHandler;

public class ResponseHandler implements EventHandler {

  PacketDecoder gameService;

  public ResponseHandler(PacketDecoder gameService) {
    this.gameService = gameService;
  }

}
