package game.app.network.proto.packet.lieng;

import io.b.v;

/**
 * LIENG_RAISE: a raise; fields as in {@link BetActionPacket}.
 */
public final class RaisePacket extends BetActionPacket {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RaisePacket SCHEMA = new RaisePacket();

    @Override
    public Object e() {
        // Each call returns a fresh, empty RaisePacket; the shared SCHEMA is never returned.
        return new RaisePacket();
    }

    public static v<RaisePacket> getSchema() {
        return RaisePacket.SCHEMA;
    }
}
