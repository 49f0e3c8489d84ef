/*
 * Registers a RoomCommandListener with a CommandRegistry for each of six room commands.
 */
package game.room.listener;

import game.app.GameCommand2;
import game.app.core.event.CommandRegistry;
import game.protocol.decoder.PacketDecoder;

public class RoomListeners {

    public static void registerAll(final CommandRegistry registry,final PacketDecoder room) {
        // Each command is keyed by its name string and its numeric id. Every registration gets its
        // own listener object, but all of them share the same decoder.
        registry.register(GameCommand2.TL_ROOM_STATE_CMD.toString(),GameCommand2.TL_ROOM_STATE_CMD.getId(), new RoomCommandListener(room));
        registry.register(GameCommand2.TL_DEAL_CARDS_CMD.toString(),GameCommand2.TL_DEAL_CARDS_CMD.getId(), new RoomCommandListener(room));
        registry.register(GameCommand2.TL_FINISHED_CMD.toString(),GameCommand2.TL_FINISHED_CMD.getId(), new RoomCommandListener(room));
        registry.register(GameCommand2.TL_GAVE_UP_CMD.toString(),GameCommand2.TL_GAVE_UP_CMD.getId(), new RoomCommandListener(room));
        registry.register(GameCommand2.TL_RESTART.toString(),GameCommand2.TL_RESTART.getId(), new RoomCommandListener(room));
        registry.register(GameCommand2.TL_THROWN_CARDS_CMD.toString(),GameCommand2.TL_THROWN_CARDS_CMD.getId(), new RoomCommandListener(room));
    }
}
