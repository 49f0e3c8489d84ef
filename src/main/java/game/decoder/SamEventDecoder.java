/*
 * Maps the nine Sam server commands onto PacketDecoder.decodeSam. Whichever command's code equals
 * cmd supplies the id, and params always supplies the byte array under "m". It holds no mutable
 * state, so each call depends only on its arguments and the PacketDecoder fetched at construction.
 * An unrecognised command returns null so SfsEventTranslator can try its next decoder.
 */
package game.decoder;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import java.util.List;

import game.app.GameCommand2;
import game.di.ServiceLocator;
import game.app.core.event.GameEvent;
import game.protocol.decoder.PacketDecoder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SamEventDecoder implements ExtensionEventDecoder {
    private static final Logger log = LoggerFactory.getLogger("SFS2xTLMNGameEventDecoder");
    private ServiceLocator container;
    private PacketDecoder gameService;

    /**
     * Looks PacketDecoder up a single time; it must be registered in the container before this
     * constructor runs, and the instance keeps that reference for its whole life.
     */
    public SamEventDecoder(ServiceLocator container) {
        this.container = container;
        this.gameService = container.get(PacketDecoder.class);
    }

    @Override
    public List<GameEvent> decodeCommand(String cmd, ISFSObject params) {
        // The nested conditionals are tested in written order and stop at the first equal code.
        // Example: a cmd equal to SAM_GIVEUP_CMD's code fails the four tests above it, then calls
        // decodeSam with SAM_GIVEUP_CMD's id and the "m" bytes. A cmd matching none of the nine
        // reaches null.
        return GameCommand2.SAM_ANNOUNCE_CMD.getCode().equals(cmd) ?
                gameService.decodeSam(GameCommand2.SAM_ANNOUNCE_CMD.getId(), params.getByteArray("m")) :
                (GameCommand2.SAM_CANCEL.getCode().equals(cmd) ?
                        gameService.decodeSam(GameCommand2.SAM_CANCEL.getId(), params.getByteArray("m")) :
                        (GameCommand2.SAM_DEAL_CARDS.getCode().equals(cmd) ?
                                gameService.decodeSam(GameCommand2.SAM_DEAL_CARDS.getId(), params.getByteArray("m")) :
                                (GameCommand2.SAM_FINISHED_CMD.getCode().equals(cmd) ?
                                        gameService.decodeSam(GameCommand2.SAM_FINISHED_CMD.getId(), params.getByteArray("m")) :
                                        (GameCommand2.SAM_GIVEUP_CMD.getCode().equals(cmd) ?
                                                gameService.decodeSam(GameCommand2.SAM_GIVEUP_CMD.getId(), params.getByteArray("m")) :
                                                (GameCommand2.SAM_NEXT_CMD.getCode().equals(cmd) ?
                                                        gameService.decodeSam(GameCommand2.SAM_NEXT_CMD.getId(), params.getByteArray("m")) :
                                                        (GameCommand2.SAM_RESTART.getCode().equals(cmd) ?
                                                                gameService.decodeSam(GameCommand2.SAM_RESTART.getId(), params.getByteArray("m")) :
                                                                (GameCommand2.SAM_ROOM_STATE_CMD.getCode().equals(cmd) ?
                                                                        gameService.decodeSam(GameCommand2.SAM_ROOM_STATE_CMD.getId(), params.getByteArray("m")) :
                                                                        (GameCommand2.SAM_THROWCARD_CMD.getCode().equals(cmd) ?
                                                                                gameService.decodeSam(GameCommand2.SAM_THROWCARD_CMD.getId(), params.getByteArray("m")) :
                                                                                null))))))));
    }
}
