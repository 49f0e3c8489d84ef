package game.app.network.proto.packet.lieng;

import io.b.v;

/**
 * LIENG_FOLD: a fold; fields as in {@link BetActionPacket}.
 */
public final class FoldPacket extends BetActionPacket {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final FoldPacket SCHEMA = new FoldPacket();

    @Override
    public Object e() {
        // Each call returns a fresh, empty FoldPacket; the shared SCHEMA is never returned.
        return new FoldPacket();
    }

    public static v<FoldPacket> getSchema() {
        return FoldPacket.SCHEMA;
    }
}
