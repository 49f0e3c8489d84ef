package game.decoder;

import java.util.List;

import game.app.GameCommand2;
import game.di.ServiceLocator;
import game.app.core.event.GameEvent;
import game.protocol.decoder.PacketDecoder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles Oe commands; codes are checked in order and the first match decides the payload.
 */
public class OeEventDecoder implements ExtensionEventDecoder {
    private static final Logger log = LoggerFactory.getLogger("SFS2xMauBinhGameEventDecoder");
    private ServiceLocator container;
    private PacketDecoder gameService;

    public OeEventDecoder(ServiceLocator container) {
        this.container = container;
        this.gameService = container.get(PacketDecoder.class);
    }

    @Override
    public List<GameEvent> decodeCommand(String cmd, com.b.b.a.a.b params) {
        byte[] data;
        // Most payloads are byte arrays under key "". RESTART reads "m". RESULT and NEW_MASTER
        // send one byte, wrapped as a one-element array. BET_RESET may arrive with no payload; it
        // is replaced by an empty array so the decoder never gets null. An unmatched code returns
        // null.
        return GameCommand2.OE_BET.getCode().equals(cmd) ?
                gameService.decodeOe(GameCommand2.OE_BET.getId(), params.j("")) :
                (GameCommand2.OE_BET_RESET.getCode().equals(cmd) ?
                        gameService.decodeOe(GameCommand2.OE_BET_RESET.getId(), (data = params.j("")) == null ? new byte[0] : data) :
                        (GameCommand2.OE_BET_START.getCode().equals(cmd) ?
                                gameService.decodeOe(GameCommand2.OE_BET_START.getId(), params.j("")) :
                                (GameCommand2.OE_BET_STOP.getCode().equals(cmd) ?
                                        gameService.decodeOe(GameCommand2.OE_BET_STOP.getId(), params.j("")) :
                                        (GameCommand2.OE_BIENGIOI_INVITE.getCode().equals(cmd) ?
                                                gameService.decodeOe(GameCommand2.OE_BIENGIOI_INVITE.getId(), params.j("")) :
                                                (GameCommand2.OE_BIENGIOI_REPLY.getCode().equals(cmd) ?
                                                        gameService.decodeOe(GameCommand2.OE_BIENGIOI_REPLY.getId(), params.j("")) :
                                                        (GameCommand2.OE_GAME_END.getCode().equals(cmd) ?
                                                                gameService.decodeOe(GameCommand2.OE_GAME_END.getId(), params.j("")) :
                                                                (GameCommand2.OE_GAME_START.getCode().equals(cmd) ?
                                                                        gameService.decodeOe(GameCommand2.OE_GAME_START.getId(), params.j("")) :
                                                                        (GameCommand2.OE_MASTER_ASK.getCode().equals(cmd) ?
                                                                                gameService.decodeOe(GameCommand2.OE_MASTER_ASK.getId(), params.j("")) :
                                                                                (GameCommand2.OE_MASTER_SELL_EVEN.getCode().equals(cmd) ?
                                                                                        gameService.decodeOe(GameCommand2.OE_MASTER_SELL_EVEN.getId(), params.j("")) :
                                                                                        (GameCommand2.OE_MASTER_SELL_ODD.getCode().equals(cmd) ?
                                                                                                gameService.decodeOe(GameCommand2.OE_MASTER_SELL_ODD.getId(), params.j("")) :
                                                                                                (GameCommand2.OE_MASTER_ALLIN.getCode().equals(cmd) ?
                                                                                                        gameService.decodeOe(GameCommand2.OE_MASTER_ALLIN.getId(), params.j("")) :
                                                                                                        (GameCommand2.OE_RESTART.getCode().equals(cmd) ?
                                                                                                                gameService.decodeOe(GameCommand2.OE_RESTART.getId(), params.j("m")) :
                                                                                                                (GameCommand2.OE_RESULT.getCode().equals(cmd) ?
                                                                                                                        gameService.decodeOe(GameCommand2.OE_RESULT.getId(), new byte[]{ params.e("")}) :
                                                                                                                        (GameCommand2.OE_RETURN.getCode().equals(cmd) ?
                                                                                                                                gameService.decodeOe(GameCommand2.OE_RETURN.getId(), params.j("")) :
                                                                                                                                (GameCommand2.OE_ROOM_STATE_CMD.getCode().equals(cmd) ?
                                                                                                                                        gameService.decodeOe(GameCommand2.OE_ROOM_STATE_CMD.getId(), params.j("")) :
                                                                                                                                        (GameCommand2.OE_UPDATE.getCode().equals(cmd) ?
                                                                                                                                                gameService.decodeOe(GameCommand2.OE_UPDATE.getId(), params.j("")) :
                                                                                                                                                (GameCommand2.OE_VIEWERS.getCode().equals(cmd) ?
                                                                                                                                                        gameService.decodeOe(GameCommand2.OE_VIEWERS.getId(), params.j("")) :
                                                                                                                                                        (GameCommand2.OE_MASTER_REQUEST.getCode().equals(cmd) ?
                                                                                                                                                                gameService.decodeOe(GameCommand2.OE_MASTER_REQUEST.getId(), params.j("")) :
                                                                                                                                                                (GameCommand2.OE_MASTER_CANCEL.getCode().equals(cmd) ?
                                                                                                                                                                        gameService.decodeOe(GameCommand2.OE_MASTER_CANCEL.getId(), params.j("")) :
                                                                                                                                                                        (GameCommand2.OE_NEW_MASTER.getCode().equals(cmd) ?
                                                                                                                                                                                gameService.decodeOe(GameCommand2.OE_NEW_MASTER.getId(), new byte[]{ params.e("")}) :
                                                                                                                                                                                (GameCommand2.OE_NO_MASTER.getCode().equals(cmd) ?
                                                                                                                                                                                        gameService.decodeOe(GameCommand2.OE_NO_MASTER.getId(), params.j("")) :
                                                                                                                                                                                        null)))))))))))))))))))));
    }
}
