/*
 * Maps the six Lieng server commands to game events. The command string is compared with each
 * command's code in turn. On a match, the byte array stored under "m" in params goes, with that
 * command's id, to the shared PacketDecoder. An unknown command yields null so the caller can try
 * another decoder.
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

public class LiengEventDecoder implements ExtensionEventDecoder {
    private static final Logger log = LoggerFactory.getLogger("SFS2xLiengGameEventDecoder");
    private ServiceLocator container;
    private PacketDecoder gameService;

    public LiengEventDecoder(ServiceLocator container) {
        this.container = container;
        // The PacketDecoder is looked up once here, so it must already be registered in the
        // container when this decoder is built.
        this.gameService = container.get(PacketDecoder.class);
    }

    @Override
    public List<GameEvent> decodeCommand(String cmd, ISFSObject params) {
        // Checks run top to bottom and stop at the first equal code. For example, a cmd equal to
        // LIENG_FOLD's code calls decodeLieng with LIENG_FOLD's id, and a cmd matching none of the
        // six reaches the final null.
        return GameCommand2.LIENG_CALL.getCode().equals(cmd) ?
                gameService.decodeLieng(GameCommand2.LIENG_CALL.getId(), params.getByteArray("m")) :
                (GameCommand2.LIENG_DEAL.getCode().equals(cmd) ?
                        gameService.decodeLieng(GameCommand2.LIENG_DEAL.getId(), params.getByteArray("m")) :
                        (GameCommand2.LIENG_FOLD.getCode().equals(cmd) ?
                                gameService.decodeLieng(GameCommand2.LIENG_FOLD.getId(), params.getByteArray("m")) :
                                (GameCommand2.LIENG_RAISE.getCode().equals(cmd) ?
                                        gameService.decodeLieng(GameCommand2.LIENG_RAISE.getId(), params.getByteArray("m")) :
                                        (GameCommand2.LIENG_RESTART.getCode().equals(cmd) ?
                                                gameService.decodeLieng(GameCommand2.LIENG_RESTART.getId(), params.getByteArray("m")) :
                                                (GameCommand2.LIENG_ROOMSTATE.getCode().equals(cmd) ?
                                                        gameService.decodeLieng(GameCommand2.LIENG_ROOMSTATE.getId(), params.getByteArray("m")) :
                                                        null)))));
    }

}
