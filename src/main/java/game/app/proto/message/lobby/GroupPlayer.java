package game.app.proto.message.lobby;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for one player of a game group, with the fields id = 1, name = 2, avatar = 3,
 * facebookId = 4, level = 5, rank = 6, score = 7, status = 8.
 */
public final class GroupPlayer implements v<GroupPlayer> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final GroupPlayer SCHEMA = new GroupPlayer();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer id;
    private String name;
    private String avatar;
    /**
     * facebookId is a Long read with g_(). The other numbers are Integers read with f().
     */
    private Long facebookId;
    private Integer level;
    private Integer rank;
    private Integer score;
    private Integer status;

    /**
     * Static, so GroupEntry can read and write players without a player instance.
     */
    public static v<GroupPlayer> schema() {
        return GroupPlayer.SCHEMA;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public Long getFacebookId() {
        return this.facebookId;
    }

    public Integer getLevel() {
        return this.level;
    }

    public Integer getRank() {
        return this.rank;
    }

    public Integer getScore() {
        return this.score;
    }

    public Integer getStatus() {
        return this.status;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, GroupPlayer message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.id = input.f();
                    break;
                case 2:
                    message.name = input.k();
                    break;
                case 3:
                    message.avatar = input.k();
                    break;
                case 4:
                    message.facebookId = input.g_();
                    break;
                case 5:
                    message.level = input.f();
                    break;
                case 6:
                    message.rank = input.f();
                    break;
                case 7:
                    message.score = input.f();
                    break;
                case 8:
                    message.status = input.f();
                    break;
                default:
                    // Field numbers other than 1 to 8 go back to the input, so a player carrying
                    // extra fields still reads.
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
    public void a(p output, GroupPlayer message) throws IOException {
        if (message.id != null) {
            // Null fields are skipped, so a player with only id set writes a single field.
            output.a(1, message.id, false);
        }
        if (message.name != null) {
            output.a(2, message.name, false);
        }
        if (message.avatar != null) {
            output.a(3, message.avatar, false);
        }
        if (message.facebookId != null) {
            output.a(4, message.facebookId, false);
        }
        if (message.level != null) {
            output.a(5, message.level, false);
        }
        if (message.rank != null) {
            output.a(6, message.rank, false);
        }
        if (message.score != null) {
            output.a(7, message.score, false);
        }
        if (message.status != null) {
            output.a(8, message.status, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(GroupPlayer message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public GroupPlayer e() {
        // A blank player with every field null. Getters return null for any field not on the wire.
        return new GroupPlayer();
    }
}
