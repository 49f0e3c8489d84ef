package game.table.model.handlers;

import game.app.ServerCommand;
import game.protocol.decoder.PacketDecoder;
import game.app.core.events.CommandRegistry;

/**
 * Registers one shared listener for all Sam server commands.
 */
public class SamCommandRegistrar {
    /**
     * Each command is registered by name and by id, so both lookups reach the same listener.
     */
    public static void registerHandlers(CommandRegistry registry, PacketDecoder decoder) {
        SamCommandListener listener = new SamCommandListener(decoder);
        registry.register(ServerCommand.SAM_ANNOUNCE_CMD.toString(), ServerCommand.SAM_ANNOUNCE_CMD.getId(), listener);
        registry.register(ServerCommand.SAM_CANCEL.toString(), ServerCommand.SAM_CANCEL.getId(), listener);
        registry.register(ServerCommand.SAM_DEAL_CARDS.toString(), ServerCommand.SAM_DEAL_CARDS.getId(), listener);
        registry.register(ServerCommand.SAM_FINISHED_CMD.toString(), ServerCommand.SAM_FINISHED_CMD.getId(), listener);
        registry.register(ServerCommand.SAM_GIVEUP_CMD.toString(), ServerCommand.SAM_GIVEUP_CMD.getId(), listener);
        registry.register(ServerCommand.SAM_NEXT_CMD.toString(), ServerCommand.SAM_NEXT_CMD.getId(), listener);
        registry.register(ServerCommand.SAM_RESTART.toString(), ServerCommand.SAM_RESTART.getId(), listener);
        registry.register(ServerCommand.SAM_ROOM_STATE_CMD.toString(), ServerCommand.SAM_ROOM_STATE_CMD.getId(), listener);
        registry.register(ServerCommand.SAM_THROWCARD_CMD.toString(), ServerCommand.SAM_THROWCARD_CMD.getId(), listener);
    }
}
