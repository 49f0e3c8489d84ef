package game.bacay.event.bind;

import game.app.GameCommand;
import game.app.core.event.CommandRegistry;
import game.protocol.decoder.PacketDecoder;

/**
 * Binds every bacay command to a relay so incoming packets of these ids reach the decoder.
 */
public class BacayEventRegistry {
    /**
     * Each command is registered under both its name and its numeric id. A new bacay command needs
     * a line here, or its packets are not handled.
     */
    public static void register(CommandRegistry commandRegistry, PacketDecoder packetDecoder) {
        // Every call builds a fresh relay, and all of them share the same decoder.
        commandRegistry.register(GameCommand.BACAY_BET_CMD.toString(), GameCommand.BACAY_BET_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand.BACAY_BET_STARTED_CMD.toString(), GameCommand.BACAY_BET_STARTED_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand.BACAY_BIENGIOI_INVITE.toString(), GameCommand.BACAY_BIENGIOI_INVITE.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand.BACAY_BIENGIOI_REPLY.toString(), GameCommand.BACAY_BIENGIOI_REPLY.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand.BACAY_DEALCARD_CMD.toString(), GameCommand.BACAY_DEALCARD_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand.BACAY_FINISHED_CMD.toString(), GameCommand.BACAY_FINISHED_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand.BACAY_NEW_CHUONG_CMD.toString(), GameCommand.BACAY_NEW_CHUONG_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand.BACAY_RESTART.toString(), GameCommand.BACAY_RESTART.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand.BACAY_REVEAL_ALL_CMD.toString(), GameCommand.BACAY_REVEAL_ALL_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand.BACAY_REVEAL_ONE_CMD.toString(), GameCommand.BACAY_REVEAL_ONE_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand.BACAY_ROOM_STATE_CMD.toString(), GameCommand.BACAY_ROOM_STATE_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand.BACAY_SELECT_CHUONG_CMD.toString(), GameCommand.BACAY_SELECT_CHUONG_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand.BACAY_STARTED_CMD.toString(), GameCommand.BACAY_STARTED_CMD.getId(), new BacayEventRelay(packetDecoder));
        commandRegistry.register(GameCommand.BACAY_CHICKEN.toString(), GameCommand.BACAY_CHICKEN.getId(), new BacayEventRelay(packetDecoder));
    }
}
