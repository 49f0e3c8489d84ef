package game.a.g.response.handler;

import game.app.ResponseCommand;
import game.protocol.decoder.PacketDecoder;
import game.app.core.events.CommandRegistry;

public class RoomListeners {
  /**
   * Each command is registered under its name and id, and every one gets its own handler instance
   * sharing the same decoder.
   */
  public static void registerListeners(CommandRegistry registry, PacketDecoder gameService) {

    registry.register(ResponseCommand.LIENG_CALL.toString(), ResponseCommand.LIENG_CALL.getId(),
        new ResponseHandler(gameService));
    registry.register(ResponseCommand.LIENG_DEAL.toString(), ResponseCommand.LIENG_DEAL.getId(),
        new ResponseHandler(gameService));
    registry.register(ResponseCommand.LIENG_FOLD.toString(), ResponseCommand.LIENG_FOLD.getId(),
        new ResponseHandler(gameService));
    registry.register(ResponseCommand.LIENG_RAISE.toString(), ResponseCommand.LIENG_RAISE.getId(),
        new ResponseHandler(gameService));
    registry.register(ResponseCommand.LIENG_RESTART.toString(), ResponseCommand.LIENG_RESTART.getId(),
        new ResponseHandler(gameService));
    registry.register(ResponseCommand.LIENG_ROOMSTATE.toString(),
        ResponseCommand.LIENG_ROOMSTATE.getId(), new ResponseHandler(gameService));

  }
}
