/*
 * Frames client commands as a two-byte command code followed by a payload and passes each packet
 * to the ByteArrayCallback given at construction. Ready, unready and continue share one empty
 * payload array, so each of their packets is just the two command bytes.
 */
package game.protocol.base;

import game.app.GameCommand;
import game.net.callback.ByteArrayCallback;

import java.nio.ByteBuffer;

public abstract class BaseSender {
    protected static final byte[] EMPTY_BYTES = new byte[0];
    protected final ByteArrayCallback connection;

    public BaseSender(ByteArrayCallback connection) {
        this.connection = connection;
    }

    // 2-byte command code followed by the payload
    protected byte[] buildPacket(short command, byte[] payload) {
        // Capacity is exactly the payload plus two, so array() returns the whole filled buffer in
        // big-endian order.
        ByteBuffer allocate = ByteBuffer.allocate(payload.length + 2);
        allocate.putShort(command);
        allocate.put(payload);
        return allocate.array();
    }

    public void sendReady() {
        this.connection.onData(buildPacket(GameCommand.R_READY_CMD.getId(), EMPTY_BYTES));
    }

    public void sendUnready() {
        this.connection.onData(buildPacket(GameCommand.R_UNREADY_CMD.getId(), EMPTY_BYTES));
    }

    public void sendContinue() {
        this.connection.onData(buildPacket(GameCommand.R_CONTINUE_CMD.getId(), EMPTY_BYTES));
    }
}
