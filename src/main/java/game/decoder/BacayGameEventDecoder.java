/*
 * Turns a Bacay extension response, identified by its command code string, into game events. It
 * takes the payload out of the SFS object and hands it, with the command's numeric id, to the
 * shared PacketDecoder. Most commands read their bytes from the "m" byte array and return the
 * decoder's list at once. Two commands wrap a single byte into a one-element array, and the
 * started command passes no payload. A matched command whose "m" array is missing, or a code that
 * matches no branch, yields null.
 */
package game.decoder;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import game.app.GameCommand2;
import game.di.ServiceLocator;
import game.app.core.event.GameEvent;
import game.protocol.decoder.PacketDecoder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BacayGameEventDecoder implements ExtensionEventDecoder {
    private static final Logger log = LoggerFactory.getLogger("SFS2xLiengGameEventDecoder");
    private ServiceLocator serviceLocator;

    private PacketDecoder gameService;
    /**
     * Resolves the PacketDecoder once from the locator, so it must be registered before this
     * decoder is built. Otherwise gameService is null and every decode call throws
     * NullPointerException.
     */
    public BacayGameEventDecoder(ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
        this.gameService = serviceLocator.get(PacketDecoder.class);
    }

    @Override
    public List<GameEvent> decodeCommand(String cmd, ISFSObject extensionParams) {

        // Stays null unless one of the last two branches runs, because every earlier branch
        // returns directly.
        List<GameEvent> events = null;

        // When the "m" array is absent the branch is skipped, and control falls through the
        // remaining checks to the final return.
        if (GameCommand2.BACAY_BET_CMD.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            if (data != null) {

                return gameService.decode(GameCommand2.BACAY_BET_CMD.getId(), data);
            }
        }




        if (GameCommand2.BACAY_BET_STARTED_CMD.getCode().equals(cmd)) {
            // The payload here is one byte, wrapped into a one-element array so it fits the
            // decoder's byte[] parameter.
            byte[] data = new byte[]{extensionParams.getByte("")};
            if (data != null) {

                return gameService.decode(GameCommand2.BACAY_BET_STARTED_CMD.getId(), data);
            }
        	}

            if (GameCommand2.BACAY_BIENGIOI_INVITE.getCode().equals(cmd)) {
                byte[] data = extensionParams.getByteArray("m");
                if (data != null) {

                    return gameService.decode(GameCommand2.BACAY_BIENGIOI_INVITE.getId(), data);
                }
            	}


                if (GameCommand2.BACAY_BIENGIOI_REPLY.getCode().equals(cmd)) {
                    byte[] data = extensionParams.getByteArray("m");
                    if (data != null) {

                        return gameService.decode(GameCommand2.BACAY_BIENGIOI_REPLY.getId(), data);
                    }
                }





        if (GameCommand2.BACAY_DEALCARD_CMD.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            if (data != null) {

                return gameService.decode(GameCommand2.BACAY_DEALCARD_CMD.getId(), data);
            }
        	}

        if (GameCommand2.BACAY_FINISHED_CMD.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            if (data != null) {

                return gameService.decode(GameCommand2.BACAY_FINISHED_CMD.getId(), data);
            }
        	}


        if (GameCommand2.BACAY_NEW_CHUONG_CMD.getCode().equals(cmd)) {
            byte[] data = extensionParams.getByteArray("m");
            if (data != null) {

                return gameService.decode(GameCommand2.BACAY_NEW_CHUONG_CMD.getId(), data);
            }
        	}

        if (GameCommand2.BACAY_RESTART.getCode().equals(cmd)) {
        byte[] data = extensionParams.getByteArray("m");
        if (data != null) {

            return gameService.decode(GameCommand2.BACAY_RESTART.getId(), data);
        }
    	}



        if (GameCommand2.BACAY_REVEAL_ALL_CMD.getCode().equals(cmd)) {
        byte[] data = extensionParams.getByteArray("m");
        if (data != null) {

            return gameService.decode(GameCommand2.BACAY_REVEAL_ALL_CMD.getId(), data);
        }
    	}

        if (GameCommand2.BACAY_REVEAL_ONE_CMD.getCode().equals(cmd)) {
        byte[] data = extensionParams.getByteArray("m");
        if (data != null) {

            return gameService.decode(GameCommand2.BACAY_REVEAL_ONE_CMD.getId(), data);
        }
        }


        if (GameCommand2.BACAY_ROOM_STATE_CMD.getCode().equals(cmd)) {
        byte[] data = extensionParams.getByteArray("m");
        if (data != null) {

            return gameService.decode(GameCommand2.BACAY_ROOM_STATE_CMD.getId(), data);
        }
        	}


        if (GameCommand2.BACAY_SELECT_CHUONG_CMD.getCode().equals(cmd)) {
        byte[] data = extensionParams.getByteArray("m");
        if (data != null) {

            return gameService.decode(GameCommand2.BACAY_SELECT_CHUONG_CMD.getId(), data);
        }
        	}

        // The started command carries no payload, so the decoder gets null for its data. This
        // branch and the next form an else-if chain that assigns events instead of returning, so
        // their result reaches the return below.
        if (GameCommand2.BACAY_STARTED_CMD.getCode().equals(cmd)) {
        events=  gameService.decode(GameCommand2.BACAY_STARTED_CMD.getId(), null);

    	}  else if (GameCommand2.BACAY_CHICKEN.getCode().equals(cmd)) {
            byte[] data = new byte[]{extensionParams.getByte("")};
            if (data != null) {

                events = gameService.decode(GameCommand2.BACAY_CHICKEN.getId(), data);
            }
        }

        // Null here means either that no branch matched or that a matched branch found no "m"
        // payload, so callers must handle null and not only an empty list.
        return events;
    }
}
