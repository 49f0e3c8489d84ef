/*
 * Binds the Phom game commands to a single PhomEventHandler that wraps the given decoder. For each
 * of the nine commands it passes the command's string form, its id and that same handler to the
 * registry, so all listed commands reach one handler instance.
 */
package game.phom.event.register;

import game.app.GameCommand2;
import game.app.core.event.CommandRegistry;
import game.protocol.decoder.PacketDecoder;

public class PhomEventRegistry {

	public static void register(CommandRegistry eventRegistry,
			PacketDecoder model) {

		// Each call to register builds a new handler, shared only by the commands registered in
		// that call.
		PhomEventHandler handler = new PhomEventHandler(model);
		eventRegistry.register(GameCommand2.PH_REVEAL_PHOMS.toString(),GameCommand2.PH_REVEAL_PHOMS.getId(),handler);
		eventRegistry.register(GameCommand2.PH_DEAL_CARDS.toString(), GameCommand2.PH_DEAL_CARDS.getId(),
				handler);
		eventRegistry.register(GameCommand2.PH_FINISHED.toString(),GameCommand2.PH_FINISHED.getId(), handler);
		eventRegistry.register(GameCommand2.PH_PICK_CARD.toString(),GameCommand2.PH_PICK_CARD.getId(), handler);
		eventRegistry.register(GameCommand2.PH_RESTART.toString(),GameCommand2.PH_RESTART.getId(), handler);
		eventRegistry.register(GameCommand2.PH_ROOM_STATE_CMD.toString(),GameCommand2.PH_ROOM_STATE_CMD.getId(),
				handler);
		eventRegistry.register(GameCommand2.PH_SEND_CARDS.toString(),GameCommand2.PH_SEND_CARDS.getId(), handler);
		eventRegistry.register(GameCommand2.PH_TAKE_CARD.toString(), GameCommand2.PH_TAKE_CARD.getId(),
				handler);
		eventRegistry.register(GameCommand2.PH_THROW_CARD.toString(), GameCommand2.PH_THROW_CARD.getId(),
				handler);

	}

}
