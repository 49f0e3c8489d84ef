package game.app.proto.message.stats;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for one cash-out record, under the field names of a player's stats: id = 1,
 * name = 2, wins = 3, losses = 4, avatar = 5, draws = 6, level = 7, experience = 8 (see CardItem2
 * for what each field holds). The id and level (the card's PIN) are strings.
 */
public final class StatsData implements v<StatsData> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final StatsData SCHEMA = new StatsData();

    // Fields stay null until read or set; null fields are left out when written.
    private String id;
    private String name;
    private Integer wins;
    private Integer losses;
    private String avatar;
    private Integer draws;
    /**
     * Kept as a string, so a value like 0123 round-trips unchanged, where an int would drop the
     * leading zero.
     */
    private String level;
    /**
     * experience is the only Long here; wins, losses and draws are Integer.
     */
    private Long experience;

    /**
     * Static, so UserSetCodec can pass it for each list entry.
     */
    public static v<StatsData> schema() {
        return StatsData.SCHEMA;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Integer getWins() {
        return this.wins;
    }

    public Integer getLosses() {
        return this.losses;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public Integer getDraws() {
        return this.draws;
    }

    public String getLevel() {
        return this.level;
    }

    public Long getExperience() {
        return this.experience;
    }

    /**
     * Setters cover every field except avatar and level. Those two are assigned only in mergeFrom,
     * so they come only from a decoded message.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWins(Integer wins) {
        this.wins = wins;
    }

    public void setLosses(Integer losses) {
        this.losses = losses;
    }

    public void setDraws(Integer draws) {
        this.draws = draws;
    }

    public void setExperience(Long experience) {
        this.experience = experience;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, StatsData message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // Fields 1, 2, 5 and 7 are strings, fields 3, 4 and 6 are Integer, and field 8
                    // is Long. Each case's read must stay in step with the writeTo branch of the
                    // same number.
                    message.id = input.k();
                    break;
                case 2:
                    message.name = input.k();
                    break;
                case 3:
                    message.wins = input.f();
                    break;
                case 4:
                    message.losses = input.f();
                    break;
                case 5:
                    message.avatar = input.k();
                    break;
                case 6:
                    message.draws = input.f();
                    break;
                case 7:
                    message.level = input.k();
                    break;
                case 8:
                    message.experience = input.g_();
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
    public void a(p output, StatsData message) throws IOException {
        // Unset fields are left out of the output and read back as null. A record with no wins
        // therefore reads back with null wins, not 0.
        if (message.id != null) {
            output.a(1, message.id, false);
        }
        if (message.name != null) {
            output.a(2, message.name, false);
        }
        if (message.wins != null) {
            output.a(3, message.wins, false);
        }
        if (message.losses != null) {
            output.a(4, message.losses, false);
        }
        if (message.avatar != null) {
            output.a(5, message.avatar, false);
        }
        if (message.draws != null) {
            output.a(6, message.draws, false);
        }
        if (message.level != null) {
            output.a(7, message.level, false);
        }
        if (message.experience != null) {
            output.a(8, message.experience, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(StatsData message) {
        // Always true, so a record with no fields at all is still accepted into a list.
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public StatsData e() {
        return new StatsData();
    }
}
