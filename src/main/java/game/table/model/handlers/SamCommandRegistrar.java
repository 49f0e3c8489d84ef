/*
 * Wires the Sam table commands into a CommandRegistry by registering each of nine GameCommand2
 * constants under its toString() name and its getId() value.
 */
package game.table.model.handlers;

import game.app.GameCommand2;
import game.protocol.decoder.PacketDecoder;
import game.app.core.event.CommandRegistry;

public class SamCommandRegistrar {
    public static void registerHandlers(CommandRegistry registry, PacketDecoder decoder) {
        // One listener, built on the given decoder, serves all nine commands, so any state it
        // holds is shared between them, and the registry dispatches every one of these ids to the
        // same object.
        SamCommandListener listener = new SamCommandListener(decoder);
        registry.register(GameCommand2.SAM_ANNOUNCE_CMD.toString(), GameCommand2.SAM_ANNOUNCE_CMD.getId(), listener);
        registry.register(GameCommand2.SAM_CANCEL.toString(), GameCommand2.SAM_CANCEL.getId(), listener);
        registry.register(GameCommand2.SAM_DEAL_CARDS.toString(), GameCommand2.SAM_DEAL_CARDS.getId(), listener);
        registry.register(GameCommand2.SAM_FINISHED_CMD.toString(), GameCommand2.SAM_FINISHED_CMD.getId(), listener);
        registry.register(GameCommand2.SAM_GIVEUP_CMD.toString(), GameCommand2.SAM_GIVEUP_CMD.getId(), listener);
        registry.register(GameCommand2.SAM_NEXT_CMD.toString(), GameCommand2.SAM_NEXT_CMD.getId(), listener);
        registry.register(GameCommand2.SAM_RESTART.toString(), GameCommand2.SAM_RESTART.getId(), listener);
        registry.register(GameCommand2.SAM_ROOM_STATE_CMD.toString(), GameCommand2.SAM_ROOM_STATE_CMD.getId(), listener);
        registry.register(GameCommand2.SAM_THROWCARD_CMD.toString(), GameCommand2.SAM_THROWCARD_CMD.getId(), listener);
    }
}
