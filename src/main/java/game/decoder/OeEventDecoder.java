/*
 * Decodes the 22 Oe server commands into game events by handing each matched command's id and a
 * payload from params to PacketDecoder.decodeOe. Most commands pass a byte array read from params
 * as is. OE_RESULT and OE_NEW_MASTER send a single byte wrapped in a one-element array, OE_RESTART
 * reads key "m", and OE_BET_RESET replaces a missing array with an empty one. Any other command
 * returns null, letting SfsEventTranslator move on to its next decoder.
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

/**
 * Holds no per-call state; the only instance data are the references set in the constructor, so
 * each call depends only on its arguments and the PacketDecoder.
 */
public class OeEventDecoder implements ExtensionEventDecoder {
    private static final Logger log = LoggerFactory.getLogger("SFS2xMauBinhGameEventDecoder");
    private ServiceLocator container;
    /**
     * Shared decoder that does the byte-level parsing; this class only picks the command id and
     * the payload.
     */
    private PacketDecoder gameService;

    /**
     * Resolves PacketDecoder from the container immediately, so the container must hold a
     * PacketDecoder before this decoder is created. A later re-registration in the container is
     * not seen by this instance, which keeps the reference it got here.
     */
    public OeEventDecoder(ServiceLocator container) {
        this.container = container;
        this.gameService = container.get(PacketDecoder.class);
    }

    /**
     * Returns whatever decodeOe returns for the matched command, which may itself be null or
     * empty; SfsEventTranslator treats both like no match. Anything thrown by decodeOe or the
     * params getters propagates to the caller. There, SfsEventTranslator's catch logs it and
     * returns null without trying further decoders.
     */
    @Override
    public List<GameEvent> decodeCommand(String cmd, ISFSObject params) {
        // Scratch variable for the OE_BET_RESET branch, letting that branch read the array once
        // and test it for null inside a single expression.
        byte[] data;
        // Each condition compares cmd against one command's code in the order written, and the
        // first equal one decides, so only one params read happens per call. For OE_BET_RESET with
        // no array stored, data becomes null, the inner test picks new byte[0], and decodeOe gets
        // an empty payload instead of null. For OE_RESULT, the single byte read from params
        // becomes a one-element array such as {5}. A null cmd, or one matching none of the 22
        // codes, ends at null because every equals test is false.
        return GameCommand2.OE_BET.getCode().equals(cmd) ?
                gameService.decodeOe(GameCommand2.OE_BET.getId(), params.getByteArray("")) :
                (GameCommand2.OE_BET_RESET.getCode().equals(cmd) ?
                        gameService.decodeOe(GameCommand2.OE_BET_RESET.getId(), (data = params.getByteArray("")) == null ? new byte[0] : data) :
                        (GameCommand2.OE_BET_START.getCode().equals(cmd) ?
                                gameService.decodeOe(GameCommand2.OE_BET_START.getId(), params.getByteArray("")) :
                                (GameCommand2.OE_BET_STOP.getCode().equals(cmd) ?
                                        gameService.decodeOe(GameCommand2.OE_BET_STOP.getId(), params.getByteArray("")) :
                                        (GameCommand2.OE_BIENGIOI_INVITE.getCode().equals(cmd) ?
                                                gameService.decodeOe(GameCommand2.OE_BIENGIOI_INVITE.getId(), params.getByteArray("")) :
                                                (GameCommand2.OE_BIENGIOI_REPLY.getCode().equals(cmd) ?
                                                        gameService.decodeOe(GameCommand2.OE_BIENGIOI_REPLY.getId(), params.getByteArray("")) :
                                                        (GameCommand2.OE_GAME_END.getCode().equals(cmd) ?
                                                                gameService.decodeOe(GameCommand2.OE_GAME_END.getId(), params.getByteArray("")) :
                                                                (GameCommand2.OE_GAME_START.getCode().equals(cmd) ?
                                                                        gameService.decodeOe(GameCommand2.OE_GAME_START.getId(), params.getByteArray("")) :
                                                                        (GameCommand2.OE_MASTER_ASK.getCode().equals(cmd) ?
                                                                                gameService.decodeOe(GameCommand2.OE_MASTER_ASK.getId(), params.getByteArray("")) :
                                                                                (GameCommand2.OE_MASTER_SELL_EVEN.getCode().equals(cmd) ?
                                                                                        gameService.decodeOe(GameCommand2.OE_MASTER_SELL_EVEN.getId(), params.getByteArray("")) :
                                                                                        (GameCommand2.OE_MASTER_SELL_ODD.getCode().equals(cmd) ?
                                                                                                gameService.decodeOe(GameCommand2.OE_MASTER_SELL_ODD.getId(), params.getByteArray("")) :
                                                                                                (GameCommand2.OE_MASTER_ALLIN.getCode().equals(cmd) ?
                                                                                                        gameService.decodeOe(GameCommand2.OE_MASTER_ALLIN.getId(), params.getByteArray("")) :
                                                                                                        (GameCommand2.OE_RESTART.getCode().equals(cmd) ?
                                                                                                                gameService.decodeOe(GameCommand2.OE_RESTART.getId(), params.getByteArray("m")) :
                                                                                                                (GameCommand2.OE_RESULT.getCode().equals(cmd) ?
                                                                                                                        gameService.decodeOe(GameCommand2.OE_RESULT.getId(), new byte[]{ params.getByte("")}) :
                                                                                                                        (GameCommand2.OE_RETURN.getCode().equals(cmd) ?
                                                                                                                                gameService.decodeOe(GameCommand2.OE_RETURN.getId(), params.getByteArray("")) :
                                                                                                                                (GameCommand2.OE_ROOM_STATE_CMD.getCode().equals(cmd) ?
                                                                                                                                        gameService.decodeOe(GameCommand2.OE_ROOM_STATE_CMD.getId(), params.getByteArray("")) :
                                                                                                                                        (GameCommand2.OE_UPDATE.getCode().equals(cmd) ?
                                                                                                                                                gameService.decodeOe(GameCommand2.OE_UPDATE.getId(), params.getByteArray("")) :
                                                                                                                                                (GameCommand2.OE_VIEWERS.getCode().equals(cmd) ?
                                                                                                                                                        gameService.decodeOe(GameCommand2.OE_VIEWERS.getId(), params.getByteArray("")) :
                                                                                                                                                        (GameCommand2.OE_MASTER_REQUEST.getCode().equals(cmd) ?
                                                                                                                                                                gameService.decodeOe(GameCommand2.OE_MASTER_REQUEST.getId(), params.getByteArray("")) :
                                                                                                                                                                (GameCommand2.OE_MASTER_CANCEL.getCode().equals(cmd) ?
                                                                                                                                                                        gameService.decodeOe(GameCommand2.OE_MASTER_CANCEL.getId(), params.getByteArray("")) :
                                                                                                                                                                        (GameCommand2.OE_NEW_MASTER.getCode().equals(cmd) ?
                                                                                                                                                                                gameService.decodeOe(GameCommand2.OE_NEW_MASTER.getId(), new byte[]{ params.getByte("")}) :
                                                                                                                                                                                (GameCommand2.OE_NO_MASTER.getCode().equals(cmd) ?
                                                                                                                                                                                        gameService.decodeOe(GameCommand2.OE_NO_MASTER.getId(), params.getByteArray("")) :
                                                                                                                                                                                        null)))))))))))))))))))));
    }
}
