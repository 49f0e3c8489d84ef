// Stand-in for the SmartFox client's extension request (not served by any registry); small own implementation.
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import java.io.DataOutputStream;
import java.io.IOException;
import sfs2x.client.core.Frames;
import sfs2x.client.entities.Room;

/** A command for the server's extension; a null room is sent as room id -1 (zone level). */
public class ExtensionRequest implements IRequest {
    private final String cmd;
    private final ISFSObject params;
    private final Room room;

    public ExtensionRequest(String cmd, ISFSObject params, Room room) {
        this.cmd = cmd;
        this.params = params;
        this.room = room;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        Frames.writeExtensionRequest(out, cmd, params, room == null ? -1 : room.getId());
    }
}
