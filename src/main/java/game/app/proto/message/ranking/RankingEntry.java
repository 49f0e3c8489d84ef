package game.app.proto.message.ranking;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for one leaderboard row, with the fields rank = 1, coins = 2, points = 3,
 * gold = 4, xp = 5, level = 6.
 */
public final class RankingEntry implements v<RankingEntry> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RankingEntry SCHEMA = new RankingEntry();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer rank;
    private Long coins;
    private Long points;
    private Long gold;
    private Long xp;
    private Integer level;

    /**
     * Static so RankingCodec can pass it for each row without an instance.
     */
    public static v<RankingEntry> schema() {
        return RankingEntry.SCHEMA;
    }

    public Integer getRank() {
        return this.rank;
    }

    public Long getCoins() {
        return this.coins;
    }

    /**
     * points has a getter but no setter, so it is filled only by reading.
     */
    public Long getPoints() {
        return this.points;
    }

    public Long getGold() {
        return this.gold;
    }

    public Long getXp() {
        return this.xp;
    }

    public Integer getLevel() {
        return this.level;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setCoins(Long coins) {
        this.coins = coins;
    }

    public void setGold(Long gold) {
        this.gold = gold;
    }

    public void setXp(Long xp) {
        this.xp = xp;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, RankingEntry message) throws IOException {
        // Field numbers 1 to 6 must match the schema on the other side; the cases here and the
        // numbers in writeTo change together.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // rank and level are Integers read with f(); coins, points, gold and xp are
                    // Longs read with g_(). Type and reader change together.
                    message.rank = input.f();
                    break;
                case 2:
                    message.coins = input.g_();
                    break;
                case 3:
                    message.points = input.g_();
                    break;
                case 4:
                    message.gold = input.g_();
                    break;
                case 5:
                    message.xp = input.g_();
                    break;
                case 6:
                    message.level = input.f();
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
    public void a(p output, RankingEntry message) throws IOException {
        if (message.rank != null) {
            output.a(1, message.rank, false);
        }
        if (message.coins != null) {
            // Only null is skipped, so 0 coins is written and reads back as 0, not null.
            output.a(2, message.coins, false);
        }
        if (message.points != null) {
            output.a(3, message.points, false);
        }
        if (message.gold != null) {
            output.a(4, message.gold, false);
        }
        if (message.xp != null) {
            output.a(5, message.xp, false);
        }
        if (message.level != null) {
            output.a(6, message.level, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(RankingEntry message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public RankingEntry e() {
        // Returns a new instance per call, never the shared SCHEMA.
        return new RankingEntry();
    }
}
