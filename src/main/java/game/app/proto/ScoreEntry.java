package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for one score record, with the fields score = 1, maxScore = 2, userId = 3,
 * wins = 4.
 */
public final class ScoreEntry implements v<ScoreEntry> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final ScoreEntry SCHEMA = new ScoreEntry();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer score;
    private Integer maxScore;
    private Integer userId;
    private Integer wins;

    public static v<ScoreEntry> schema() {
        return ScoreEntry.SCHEMA;
    }

    /**
     * Null means absent. A score set to 0 is still written and reads back as 0, not as null.
     */
    public Integer getScore() {
        return this.score;
    }

    public Integer getMaxScore() {
        return this.maxScore;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public Integer getWins() {
        return this.wins;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setMaxScore(Integer maxScore) {
        this.maxScore = maxScore;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setWins(Integer wins) {
        this.wins = wins;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, ScoreEntry message) throws IOException {
        // Fields missing from the input keep their old value. For example, reading only a score
        // onto an entry with wins 5 leaves wins at 5.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.score = input.f();
                    break;
                case 2:
                    message.maxScore = input.f();
                    break;
                case 3:
                    message.userId = input.f();
                    break;
                case 4:
                    message.wins = input.f();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * writeTo: fields in number order, each only when set.
     */
    @Override
    public void a(p output, ScoreEntry message) throws IOException {
        // Each Integer is unboxed inside the write call, so each null check must stay ahead of it.
        if (message.score != null) {
            output.a(1, message.score, false);
        }
        if (message.maxScore != null) {
            output.a(2, message.maxScore, false);
        }
        if (message.userId != null) {
            output.a(3, message.userId, false);
        }
        if (message.wins != null) {
            output.a(4, message.wins, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(ScoreEntry message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public ScoreEntry e() {
        return new ScoreEntry();
    }
}
