package game.app.proto.message.ranking;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Protobuf message for a leaderboard, with the fields entries = 1.
 */
public final class RankingCodec implements v<RankingCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RankingCodec SCHEMA = new RankingCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private List<RankingEntry> entries;

    public v<RankingCodec> schema() {
        return RankingCodec.SCHEMA;
    }

    public List<RankingEntry> getEntries() {
        return this.entries;
    }

    /**
     * Stores the given list itself, so later changes to it show up in what is written.
     */
    public void setEntries(List<RankingEntry> entries) {
        this.entries = entries;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a repeated field appends, any other field keeps the
     * last value read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, RankingCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // The list is made only on the first field 1, so a leaderboard with no rows
                    // keeps entries null and writes nothing.
                    if (message.entries == null) {
                        message.entries = new ArrayList<RankingEntry>();
                    }
                    message.entries.add(input.a(null, RankingEntry.schema()));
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
    public void a(p output, RankingCodec message) throws IOException {
        if (message.entries != null) {
            for (RankingEntry entry : message.entries) {
                if (entry != null) {
                    // Null rows are dropped. Five rows with two nulls write three entries and read
                    // back as a list of three.
                    output.a(1, entry, RankingEntry.schema(), true);
                }
            }
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(RankingCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public RankingCodec e() {
        // Returns a new instance each time, not SCHEMA, so reading never fills the shared object.
        return new RankingCodec();
    }
}
