/*
 * Registers one handler for each of twenty-two GameCommand2 commands with a CommandRegistry, keyed
 * by the command's string form and numeric id. Each command gets its own EventListener2 instance,
 * but all of them share the single PacketDecoder passed in. A command left out of this list gets
 * no handler from here.
 */
package game.event.dispatch;

import game.app.GameCommand2;
import game.protocol.decoder.PacketDecoder;
import game.app.core.event.CommandRegistry;

/** A static utility class to register event handlers (in method
 * {@link #register(CommandRegistry, PacketDecoder)}).*/
public class EventRegistrar {
	/**
	 * Call this once while setting up, before any command arrives. A second call passes every
	 * command to registry.add again. To support a new command, add a line below with its toString,
	 * its getId and a new listener.
	 */
	static public void register(CommandRegistry registry, PacketDecoder decoder) {
		// The name and the id both come from the same constant, so the two keys of an entry always
		// match.
		registry.add(GameCommand2.OE_BET.toString(), GameCommand2.OE_BET.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_BET_RESET.toString(), GameCommand2.OE_BET_RESET.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_BET_START.toString(), GameCommand2.OE_BET_START.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_BET_STOP.toString(), GameCommand2.OE_BET_STOP.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_BIENGIOI_INVITE.toString(), GameCommand2.OE_BIENGIOI_INVITE.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_BIENGIOI_REPLY.toString(), GameCommand2.OE_BIENGIOI_REPLY.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_GAME_END.toString(), GameCommand2.OE_GAME_END.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_GAME_START.toString(), GameCommand2.OE_GAME_START.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_MASTER_ASK.toString(), GameCommand2.OE_MASTER_ASK.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_MASTER_SELL_EVEN.toString(), GameCommand2.OE_MASTER_SELL_EVEN.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_MASTER_SELL_ODD.toString(), GameCommand2.OE_MASTER_SELL_ODD.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_MASTER_ALLIN.toString(), GameCommand2.OE_MASTER_ALLIN.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_RESTART.toString(), GameCommand2.OE_RESTART.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_RESULT.toString(), GameCommand2.OE_RESULT.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_RETURN.toString(), GameCommand2.OE_RETURN.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_ROOM_STATE_CMD.toString(), GameCommand2.OE_ROOM_STATE_CMD.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_UPDATE.toString(), GameCommand2.OE_UPDATE.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_VIEWERS.toString(), GameCommand2.OE_VIEWERS.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_MASTER_REQUEST.toString(), GameCommand2.OE_MASTER_REQUEST.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_MASTER_CANCEL.toString(), GameCommand2.OE_MASTER_CANCEL.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_NEW_MASTER.toString(), GameCommand2.OE_NEW_MASTER.getId(), new EventListener2(decoder));
		registry.add(GameCommand2.OE_NO_MASTER.toString(), GameCommand2.OE_NO_MASTER.getId(), new EventListener2(decoder));
	}
}
