package game.net.callback;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.nio.ByteBuffer;

import game.app.GameCommand;
import game.app.core.session.PlayerSession;
import game.di.ServiceLocator;
import game.net.message.RoomSettings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;

/**
 * Sends the senders' raw packets (a two-byte command id, then the payload) as extension requests:
 * the command's code names the request, a payload goes under "m", and the joined room, if any, is
 * the target.
 */
public class SfsPacketSender implements ByteArrayCallback {
    private static final Logger log = LoggerFactory.getLogger(SfsPacketSender.class);
    private final ServiceLocator context;

    public SfsPacketSender(ServiceLocator context) {
        this.context = context;
    }

    @Override
    public void onData(byte[] data) {
        // The first two bytes are read big-endian: data {0, 5, 9} gives id 5 and payload {9}.
        // Fewer than two bytes throws.
        ByteBuffer packet = ByteBuffer.wrap(data);
        short id = packet.getShort();
        byte[] payload = new byte[packet.remaining()];
        packet.get(payload);
        // Linear search over the commands; the first one with a matching id is sent.
        for (GameCommand command : GameCommand.values()) {
            if (command.getId() == id) {
                ISFSObject params = new SFSObject();
                // An empty payload sends no "m" key at all, not an empty array.
                if (payload.length > 0) {
                    params.putByteArray("m", payload);
                }
                context.get(SmartFox.class).send(new ExtensionRequest(command.getCode(), params, joinedRoom()));
                return;
            }
        }
        // An unknown id is only logged; nothing is sent.
        log.warn("No command with id {}", id);
    }

    private Room joinedRoom() {
        RoomSettings settings = context.get(PlayerSession.class).get(RoomSettings.class);
        // Only the room id is used to target the request, so the name stays empty. Without room
        // settings the request has no room.
        return settings != null ? new SFSRoom(settings.getRoomId(), "") : null;
    }
}
