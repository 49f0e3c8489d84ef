/*
 * Decodes the six Tien Len server commands: the matched command's id and the byte array under "m"
 * in params go to PacketDecoder.decodeTienLen, whose list is returned unchanged. A command outside
 * the set gives null, which SfsEventTranslator reads as no match and passes to its next decoder.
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

public class TienLenEventDecoder implements ExtensionEventDecoder {
    private static final Logger log = LoggerFactory.getLogger("SFS2xTLMNGameEventDecoder");
    private ServiceLocator container;
    private PacketDecoder gameService;

    /**
     * PacketDecoder is fetched once here and kept, so it must be in the container first.
     */
    public TienLenEventDecoder(ServiceLocator container) {
        this.container = container;
        this.gameService = container.get(PacketDecoder.class);
    }

    @Override
    public List<GameEvent> decodeCommand(String cmd, ISFSObject params) {
        // Tested top to bottom, with the first equal code winning. For example, a cmd equal to
        // TL_GAVE_UP_CMD's code fails three tests, then decodes with that command's id. A cmd
        // matching none of the six returns null.
        return GameCommand2.TL_ROOM_STATE_CMD.getCode().equals(cmd) ?
                gameService.decodeTienLen(GameCommand2.TL_ROOM_STATE_CMD.getId(), params.getByteArray("m")) :
                (GameCommand2.TL_DEAL_CARDS_CMD.getCode().equals(cmd) ?
                        gameService.decodeTienLen(GameCommand2.TL_DEAL_CARDS_CMD.getId(), params.getByteArray("m")) :
                        (GameCommand2.TL_FINISHED_CMD.getCode().equals(cmd) ?
                                gameService.decodeTienLen(GameCommand2.TL_FINISHED_CMD.getId(), params.getByteArray("m")) :
                                (GameCommand2.TL_GAVE_UP_CMD.getCode().equals(cmd) ?
                                        gameService.decodeTienLen(GameCommand2.TL_GAVE_UP_CMD.getId(), params.getByteArray("m")) :
                                        (GameCommand2.TL_RESTART.getCode().equals(cmd) ?
                                                gameService.decodeTienLen(GameCommand2.TL_RESTART.getId(), params.getByteArray("m")) :
                                                (GameCommand2.TL_THROWN_CARDS_CMD.getCode().equals(cmd) ?
                                                        gameService.decodeTienLen(GameCommand2.TL_THROWN_CARDS_CMD.getId(), params.getByteArray("m")) :
                                                        null)))));
    }
}
