package game.app.proto.message.lobby;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Protobuf message for players grouped by game, with the fields groups = 1.
 */
public final class PlayerPageCodec implements v<PlayerPageCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerPageCodec SCHEMA = new PlayerPageCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private List<GroupEntry> groups;

    /**
     * Returns the shared SCHEMA, so every PlayerPageCodec hands out the same codec object.
     */
    public v<PlayerPageCodec> schema() {
        return PlayerPageCodec.SCHEMA;
    }

    /**
     * Returns the stored list itself, not a copy. There is no setter, so groups is filled only by
     * reading, and it stays null when no field 1 came in.
     */
    public List<GroupEntry> getGroups() {
        return this.groups;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a repeated field appends, any other field keeps the
     * last value read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, PlayerPageCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    if (message.groups == null) {
                        message.groups = new ArrayList<GroupEntry>();
                    }
                    // Each field 1 tag adds one entry, so merging into a message that already has
                    // groups appends to them rather than replacing them.
                    message.groups.add(input.a(null, GroupEntry.schema()));
                    break;
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * writeTo: fields in number order, each only when set; null list entries are skipped.
     */
    @Override
    public void a(p output, PlayerPageCodec message) throws IOException {
        if (message.groups != null) {
            for (GroupEntry entry : message.groups) {
                // A list of three with one null writes two entries, and reading that back gives a
                // list of two.
                if (entry != null) {
                    output.a(1, entry, GroupEntry.schema(), true);
                }
            }
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(PlayerPageCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public PlayerPageCodec e() {
        return new PlayerPageCodec();
    }
}
