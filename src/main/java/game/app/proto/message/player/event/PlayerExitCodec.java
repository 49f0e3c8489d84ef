package game.app.proto.message.player.event;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for a player who left, with the fields userId = 1.
 */
public final class PlayerExitCodec implements v<PlayerExitCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerExitCodec SCHEMA = new PlayerExitCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer userId;

    public v<PlayerExitCodec> schema() {
        return PlayerExitCodec.SCHEMA;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, PlayerExitCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // userId is an Integer read with f(); a Long would need the g_() reader used
                    // for Long fields elsewhere.
                    message.userId = input.f();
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
    public void a(p output, PlayerExitCodec message) throws IOException {
        // Only null is skipped, so a userId of 0 is written and read back as 0, and null and 0
        // stay distinct.
        if (message.userId != null) {
            output.a(1, message.userId, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(PlayerExitCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public PlayerExitCodec e() {
        // Returns a new instance, not SCHEMA, so reading does not fill the shared object.
        return new PlayerExitCodec();
    }
}
