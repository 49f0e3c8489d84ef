package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Protobuf message for a list of score records, with the fields scores = 1.
 */
public final class ScoreListCodec implements v<ScoreListCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final ScoreListCodec SCHEMA = new ScoreListCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private List<ScoreEntry> scores;

    /**
     * Returns the shared SCHEMA, not this instance.
     */
    public v<ScoreListCodec> schema() {
        return ScoreListCodec.SCHEMA;
    }

    public List<ScoreEntry> getScores() {
        return this.scores;
    }

    public void setScores(List<ScoreEntry> scores) {
        this.scores = scores;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a repeated field appends, any other field keeps the
     * last value read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, ScoreListCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // The list is created on the first score read, so input without field 1 leaves
                    // scores null.
                    if (message.scores == null) {
                        message.scores = new ArrayList<ScoreEntry>();
                    }
                    // Appends to whatever list is already set, including one passed to setScores,
                    // so that list must support add.
                    message.scores.add(input.a(null, ScoreEntry.schema()));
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
    public void a(p output, ScoreListCodec message) throws IOException {
        if (message.scores != null) {
            for (ScoreEntry entry : message.scores) {
                // Null entries are dropped, so [a, null, b] reads back as [a, b].
                if (entry != null) {
                    output.a(1, entry, ScoreEntry.schema(), true);
                }
            }
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(ScoreListCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public ScoreListCodec e() {
        return new ScoreListCodec();
    }
}
