/*
 * Registers fourteen bacay protocol commands with a CommandRegistry, pairing each with an event
 * handler. Each command goes in under its enum name and numeric id and gets its own
 * BacayEventRelay, though all of those relays share the one PacketDecoder passed in. The method is
 * static and keeps no state, so calling it again simply repeats the same fourteen register calls.
 */
package game.bacay.event.bind;

import game.app.GameCommand2;
import game.app.core.event.CommandRegistry;
import game.protocol.decoder.PacketDecoder;

public class BacayEventRegistry {
    /**
     * Keys come from each GameCommand2 constant's toString and getId, so renaming or renumbering a
     * constant changes what is registered here without any edit to this method; a new command
     * needs its own line below.
     */
    public static void register(CommandRegistry commandRegistry, PacketDecoder packetDecoder) {
        commandRegistry.register(GameCommand2.BACAY_BET_CMD.toString(), GameCommand2.BACAY_BET_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand2.BACAY_BET_STARTED_CMD.toString(), GameCommand2.BACAY_BET_STARTED_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand2.BACAY_BIENGIOI_INVITE.toString(), GameCommand2.BACAY_BIENGIOI_INVITE.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand2.BACAY_BIENGIOI_REPLY.toString(), GameCommand2.BACAY_BIENGIOI_REPLY.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand2.BACAY_DEALCARD_CMD.toString(), GameCommand2.BACAY_DEALCARD_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand2.BACAY_FINISHED_CMD.toString(), GameCommand2.BACAY_FINISHED_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand2.BACAY_NEW_CHUONG_CMD.toString(), GameCommand2.BACAY_NEW_CHUONG_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand2.BACAY_RESTART.toString(), GameCommand2.BACAY_RESTART.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand2.BACAY_REVEAL_ALL_CMD.toString(), GameCommand2.BACAY_REVEAL_ALL_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand2.BACAY_REVEAL_ONE_CMD.toString(), GameCommand2.BACAY_REVEAL_ONE_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand2.BACAY_ROOM_STATE_CMD.toString(), GameCommand2.BACAY_ROOM_STATE_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand2.BACAY_SELECT_CHUONG_CMD.toString(), GameCommand2.BACAY_SELECT_CHUONG_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand2.BACAY_STARTED_CMD.toString(), GameCommand2.BACAY_STARTED_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand2.BACAY_CHICKEN.toString(), GameCommand2.BACAY_CHICKEN.getId(), new BacayEventRelay(packetDecoder));
    }
}
