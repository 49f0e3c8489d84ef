package game.app.network.proto.packet.lieng;

import io.b.v;

/**
 * LIENG_CALL: a call; fields as in {@link BetActionPacket}.
 */
public final class CallPacket extends BetActionPacket {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final CallPacket SCHEMA = new CallPacket();

    @Override
    public Object e() {
        // Each call returns a fresh, empty CallPacket; the shared SCHEMA is never returned.
        return new CallPacket();
    }

    public static v<CallPacket> getSchema() {
        return CallPacket.SCHEMA;
    }
}
