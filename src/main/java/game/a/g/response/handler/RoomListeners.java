/*
 * Registers a separate ResponseHandler for each of six game commands, keyed by the command's
 * string form and its id, with all six sharing the one packet decoder passed in.
 */
package game.a.g.response.handler;

import game.app.GameCommand2;
import game.protocol.decoder.PacketDecoder;
import game.app.core.event.CommandRegistry;

public class RoomListeners {
  /**
   * Builds a new handler for each command; each handler holds only a reference to the shared
   * decoder.
   */
  public static void registerListeners(CommandRegistry registry, PacketDecoder gameService) {

    registry.register(GameCommand2.LIENG_CALL.toString(), GameCommand2.LIENG_CALL.getId(),
        new ResponseHandler(gameService));
    registry.register(GameCommand2.LIENG_DEAL.toString(), GameCommand2.LIENG_DEAL.getId(),
        new ResponseHandler(gameService));
    registry.register(GameCommand2.LIENG_FOLD.toString(), GameCommand2.LIENG_FOLD.getId(),
        new ResponseHandler(gameService));
    registry.register(GameCommand2.LIENG_RAISE.toString(), GameCommand2.LIENG_RAISE.getId(),
        new ResponseHandler(gameService));
    registry.register(GameCommand2.LIENG_RESTART.toString(), GameCommand2.LIENG_RESTART.getId(),
        new ResponseHandler(gameService));
    registry.register(GameCommand2.LIENG_ROOMSTATE.toString(),
        GameCommand2.LIENG_ROOMSTATE.getId(), new ResponseHandler(gameService));

  }
}
