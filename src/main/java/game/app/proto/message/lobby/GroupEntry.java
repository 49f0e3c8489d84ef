package game.app.proto.message.lobby;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Protobuf message for the players of one game, with the fields gameType = 1, players = 2.
 */
public final class GroupEntry implements v<GroupEntry> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final GroupEntry SCHEMA = new GroupEntry();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer gameType;
    /**
     * Null until the first tag 2 entry arrives. An empty list writes nothing and reads back as
     * null.
     */
    private List<GroupPlayer> players;

    /**
     * Static, so the nested players and their parent reach schemas the same way, without an
     * instance.
     */
    public static v<GroupEntry> schema() {
        return GroupEntry.SCHEMA;
    }

    public Integer getGameType() {
        return this.gameType;
    }

    public List<GroupPlayer> getPlayers() {
        return this.players;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a repeated field appends, any other field keeps the
     * last value read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, GroupEntry message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // A repeated gameType tag replaces the earlier value.
                    message.gameType = input.f();
                    break;
                case 2:
                    if (message.players == null) {
                        message.players = new ArrayList<GroupPlayer>();
                    }
                    // Each tag 2 field becomes one more player, appended in wire order.
                    message.players.add(input.a(null, GroupPlayer.schema()));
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
    public void a(p output, GroupEntry message) throws IOException {
        if (message.gameType != null) {
            output.a(1, message.gameType, false);
        }
        if (message.players != null) {
            for (GroupPlayer entry : message.players) {
                // Null players are left out, so the count read back can be lower than the list
                // size.
                if (entry != null) {
                    output.a(2, entry, GroupPlayer.schema(), true);
                }
            }
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(GroupEntry message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public GroupEntry e() {
        return new GroupEntry();
    }
}
