/*
 * Routes seven game commands to one shared ModelListener that wraps the packet decoder. Each
 * command is registered with both its enum string and its numeric id.
 */
package game.room.message.handler;

import game.app.GameCommand2;
import game.protocol.decoder.PacketDecoder;
import game.app.core.event.CommandRegistry;

/** Ghi danh các bộ nhận từng lệnh thi đấu. */
public class ListenerRegistrar {

    /** Ghi danh bộ nhận. */
    public static void register(CommandRegistry registry, PacketDecoder model) {
        // One listener instance serves all seven commands, so any state it holds is shared across
        // them.
        ModelListener displayListener = new ModelListener(model);
        registry.register(GameCommand2.MB_DEALCARDS.toString(), GameCommand2.MB_DEALCARDS.getId(), displayListener);
        registry.register(GameCommand2.MB_DONE.toString(), GameCommand2.MB_DONE.getId(), displayListener);
        registry.register(GameCommand2.MB_END.toString(), GameCommand2.MB_END.getId(), displayListener);
        registry.register(GameCommand2.MB_RESTART.toString(), GameCommand2.MB_RESTART.getId(), displayListener);
        registry.register(GameCommand2.MB_RESULT.toString(), GameCommand2.MB_RESULT.getId(), displayListener);
        registry.register(GameCommand2.MB_ROOMSTATE.toString(), GameCommand2.MB_ROOMSTATE.getId(), displayListener);
        registry.register(GameCommand2.MB_UNDONE.toString(), GameCommand2.MB_UNDONE.getId(), displayListener);
    }
}
