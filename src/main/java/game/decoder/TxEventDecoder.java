/*
 * Decodes the seven Tx server commands through PacketDecoder.decodeTx, pairing the matched
 * command's id with a byte array read from params. Every Tx command reads the array under the same
 * key. Commands outside the set return null, so SfsEventTranslator can hand them to another
 * decoder.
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

public class TxEventDecoder implements ExtensionEventDecoder {
    private static final Logger log = LoggerFactory.getLogger("SFS2xTLMNGameEventDecoder");
    private ServiceLocator container;
    private PacketDecoder gameService;

    /**
     * The PacketDecoder reference is resolved once and never refreshed, so it must be registered
     * before this decoder is created.
     */
    public TxEventDecoder(ServiceLocator container) {
        this.container = container;
        this.gameService = container.get(PacketDecoder.class);
    }

    @Override
    public List<GameEvent> decodeCommand(String cmd, ISFSObject params) {
        // Each code is compared with cmd in the written order, and only the first match is
        // decoded. For example, a cmd equal to TX_BET's code fails three tests, then calls
        // decodeTx with TX_BET's id. The array is passed exactly as read, null included.
        return GameCommand2.TX_JOIN.getCode().equals(cmd) ?
                gameService.decodeTx(GameCommand2.TX_JOIN.getId(), params.getByteArray("")) :
                (GameCommand2.TX_UPDATE.getCode().equals(cmd) ?
                        gameService.decodeTx(GameCommand2.TX_UPDATE.getId(), params.getByteArray("")) :
                        (GameCommand2.TX_NEW.getCode().equals(cmd) ?
                                gameService.decodeTx(GameCommand2.TX_NEW.getId(), params.getByteArray("")) :
                                (GameCommand2.TX_BET.getCode().equals(cmd) ?
                                        gameService.decodeTx(GameCommand2.TX_BET.getId(), params.getByteArray("")) :
                                        (GameCommand2.TX_FINISH.getCode().equals(cmd) ?
                                                gameService.decodeTx(GameCommand2.TX_FINISH.getId(), params.getByteArray("")) :
                                                (GameCommand2.TX_LOGS.getCode().equals(cmd) ?
                                                        gameService.decodeTx(GameCommand2.TX_LOGS.getId(), params.getByteArray("")) :
                                                        (GameCommand2.TX_SC.getCode().equals(cmd) ?
                                                                gameService.decodeTx(GameCommand2.TX_SC.getId(), params.getByteArray("")) :
                                                                null))))));
    }
}
