/*
 * Routes the nine Phom server commands to PacketDecoder.decodePhom. It passes the matched
 * command's id and the byte array stored under "m" in params, the same key for every Phom command.
 * The result list goes back unchanged to SfsEventTranslator. A command outside the set yields
 * null, so the translator can offer it to the next registered decoder.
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

public class PhomEventDecoder implements ExtensionEventDecoder {
    private static final Logger log = LoggerFactory.getLogger("SFS2xTLMNGameEventDecoder");
    private ServiceLocator container;
    private PacketDecoder gameService;

    /**
     * Fetches PacketDecoder once at construction; the container must already hold it.
     */
    public PhomEventDecoder(ServiceLocator container) {
        this.container = container;
        this.gameService = container.get(PacketDecoder.class);
    }

    /**
     * Returns null, not an empty list, when nothing matches; SfsEventTranslator checks for both
     * null and empty.
     */
    @Override
    public List<GameEvent> decodeCommand(String cmd, ISFSObject params) {
        // Branches are tried in order and the first equal code wins, so at most one decodePhom
        // call and one params read happen per call. Example: a cmd equal to PH_TAKE_CARD's code
        // fails the first seven tests, matches the eighth and decodes with PH_TAKE_CARD's id. A
        // null cmd fails every equals test and returns null.
        return GameCommand2.PH_REVEAL_PHOMS.getCode().equals(cmd) ?
                gameService.decodePhom(GameCommand2.PH_REVEAL_PHOMS.getId(), params.getByteArray("m")) :
                (GameCommand2.PH_DEAL_CARDS.getCode().equals(cmd) ?
                        gameService.decodePhom(GameCommand2.PH_DEAL_CARDS.getId(), params.getByteArray("m")) :
                        (GameCommand2.PH_FINISHED.getCode().equals(cmd) ?
                                gameService.decodePhom(GameCommand2.PH_FINISHED.getId(), params.getByteArray("m")) :
                                (GameCommand2.PH_PICK_CARD.getCode().equals(cmd) ?
                                        gameService.decodePhom(GameCommand2.PH_PICK_CARD.getId(), params.getByteArray("m")) :
                                        (GameCommand2.PH_RESTART.getCode().equals(cmd) ?
                                                gameService.decodePhom(GameCommand2.PH_RESTART.getId(), params.getByteArray("m")) :
                                                (GameCommand2.PH_ROOM_STATE_CMD.getCode().equals(cmd) ?
                                                        gameService.decodePhom(GameCommand2.PH_ROOM_STATE_CMD.getId(), params.getByteArray("m")) :
                                                        (GameCommand2.PH_SEND_CARDS.getCode().equals(cmd) ?
                                                                gameService.decodePhom(GameCommand2.PH_SEND_CARDS.getId(), params.getByteArray("m")) :
                                                                (GameCommand2.PH_TAKE_CARD.getCode().equals(cmd) ?
                                                                        gameService.decodePhom(GameCommand2.PH_TAKE_CARD.getId(), params.getByteArray("m")) :
                                                                        (GameCommand2.PH_THROW_CARD.getCode().equals(cmd) ?
                                                                                gameService.decodePhom(GameCommand2.PH_THROW_CARD.getId(), params.getByteArray("m")) :
                                                                                null))))))));
    }
}
