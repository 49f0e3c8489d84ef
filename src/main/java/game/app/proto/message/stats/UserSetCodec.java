package game.app.proto.message.stats;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Protobuf message for a list of player stats, with the fields stats = 1.
 */
public final class UserSetCodec implements v<UserSetCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final UserSetCodec SCHEMA = new UserSetCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private List<StatsData> stats;

    /**
     * An instance method, while StatsData has a static schema() for the nested entries.
     */
    public v<UserSetCodec> schema() {
        return UserSetCodec.SCHEMA;
    }

    public List<StatsData> getStats() {
        return this.stats;
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up in
     * the next write.
     */
    public void setStats(List<StatsData> stats) {
        this.stats = stats;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a repeated field appends, any other field keeps the
     * last value read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, UserSetCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // The list is created on the first entry, so a message with no stats keeps the
                    // field null rather than an empty list.
                    if (message.stats == null) {
                        message.stats = new ArrayList<StatsData>();
                    }
                    // Passing null gives each tag its own StatsData, appended in wire order.
                    // Merging into a message that already has stats appends after them.
                    message.stats.add(input.a(null, StatsData.schema()));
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
    public void a(p output, UserSetCodec message) throws IOException {
        if (message.stats != null) {
            for (StatsData entry : message.stats) {
                if (entry != null) {
                    // Repeated entries pass true where single fields pass false. Null entries are
                    // skipped, so fewer records may read back than were in the list.
                    output.a(1, entry, StatsData.schema(), true);
                }
            }
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(UserSetCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public UserSetCodec e() {
        return new UserSetCodec();
    }
}
