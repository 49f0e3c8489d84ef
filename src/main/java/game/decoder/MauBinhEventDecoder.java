/*
 * Turns Mau Binh server commands into game events through the shared PacketDecoder, pairing each
 * matched command's id with a payload read from params. The payload shape differs by command: deal
 * cards sends a string encoded to bytes, done and undone send a single byte wrapped in a
 * one-element array, and the rest send a byte array. Only restart reads key "m". A command that
 * matches nothing gives null.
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

public class MauBinhEventDecoder implements ExtensionEventDecoder {
    private static final Logger log = LoggerFactory.getLogger("SFS2xMauBinhGameEventDecoder");
    private ServiceLocator container;
    private PacketDecoder gameService;

    public MauBinhEventDecoder(ServiceLocator container) {
        this.container = container;
        this.gameService = container.get(PacketDecoder.class);
    }

    @Override
    public List<GameEvent> decodeCommand(String cmd, ISFSObject params) {
        String temp;
        // The string is read only after the code matches. If it is missing, control falls to the
        // chain below, which has no MB_DEALCARDS branch, so the call returns null.
        if (GameCommand2.MB_DEALCARDS.getCode().equals(cmd) && (temp = params.getUtfString("")) != null) {
            // getBytes encodes with the platform's default charset.
            return gameService.decodeMauBinh(GameCommand2.MB_DEALCARDS.getId(), temp.getBytes());
        }

        // The first command whose code equals cmd is the one decoded, and later branches are not
        // evaluated.
        return GameCommand2.MB_DONE.getCode().equals(cmd) ?
                gameService.decodeMauBinh(GameCommand2.MB_DONE.getId(), new byte[]{ params.getByte("")}) :
                (GameCommand2.MB_END.getCode().equals(cmd) ?
                        gameService.decodeMauBinh(GameCommand2.MB_END.getId(), params.getByteArray("")) :
                        (GameCommand2.MB_RESTART.getCode().equals(cmd) ?
                                gameService.decodeMauBinh(GameCommand2.MB_RESTART.getId(), params.getByteArray("m")) :
                                (GameCommand2.MB_RESULT.getCode().equals(cmd) ?
                                        gameService.decodeMauBinh(GameCommand2.MB_RESULT.getId(), params.getByteArray("")) :
                                        (GameCommand2.MB_ROOMSTATE.getCode().equals(cmd) ?
                                                gameService.decodeMauBinh(GameCommand2.MB_ROOMSTATE.getId(), params.getByteArray("")) :
                                                (GameCommand2.MB_UNDONE.getCode().equals(cmd) ?
                                                        gameService.decodeMauBinh(GameCommand2.MB_UNDONE.getId(), new byte[]{ params.getByte("")}) :
                                                        null)))));
    }
}
