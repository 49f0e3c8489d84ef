package game.app.proto.message.lobby;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Protobuf message for the lobby player list, regular and priority players apart, with the fields
 * players = 1, priorityPlayers = 2.
 */
public final class PlayerListCodec implements v<PlayerListCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerListCodec SCHEMA = new PlayerListCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private List<PlayerEntry> players;
    /**
     * Same entry type as players. Only the field number, 1 or 2, decides which list an entry
     * joins.
     */
    private List<PlayerEntry> priorityPlayers;

    /**
     * This is an instance method, and every instance returns the same shared SCHEMA.
     */
    public v<PlayerListCodec> schema() {
        return PlayerListCodec.SCHEMA;
    }

    public List<PlayerEntry> getPlayers() {
        return this.players;
    }

    public List<PlayerEntry> getPriorityPlayers() {
        return this.priorityPlayers;
    }

    public void setPlayers(List<PlayerEntry> players) {
        this.players = players;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a repeated field appends, any other field keeps the
     * last value read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, PlayerListCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    if (message.players == null) {
                        message.players = new ArrayList<PlayerEntry>();
                    }
                    // Entries arriving interleaved under tags 1 and 2 are sorted into their own
                    // lists in arrival order.
                    message.players.add(input.a(null, PlayerEntry.schema()));
                    break;
                case 2:
                    if (message.priorityPlayers == null) {
                        message.priorityPlayers = new ArrayList<PlayerEntry>();
                    }
                    message.priorityPlayers.add(input.a(null, PlayerEntry.schema()));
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
    public void a(p output, PlayerListCodec message) throws IOException {
        // All regular players are written before any priority player, so interleaved input comes
        // back grouped by list.
        if (message.players != null) {
            for (PlayerEntry entry : message.players) {
                if (entry != null) {
                    output.a(1, entry, PlayerEntry.schema(), true);
                }
            }
        }
        if (message.priorityPlayers != null) {
            for (PlayerEntry entry : message.priorityPlayers) {
                // Nulls are skipped here too, as in the players list above.
                if (entry != null) {
                    output.a(2, entry, PlayerEntry.schema(), true);
                }
            }
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(PlayerListCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public PlayerListCodec e() {
        return new PlayerListCodec();
    }
}
