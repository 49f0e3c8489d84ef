package game.app.protocol.data.message.sam;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * One player of a Sam room state during play: the player and its seat flags.
 * Fields: player = 1, surrendered = 2, ready = 3, points = 4.
 */
public final class PlayerStateMessage implements v<PlayerStateMessage> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerStateMessage SCHEMA = new PlayerStateMessage();

    /**
     * player is the common PlayerMessage, not the Sam PlayerMessage of this package; the full name
     * keeps the two apart.
     */
    private game.app.proto.gen.message.common.PlayerMessage player;
    private Boolean surrendered;
    private Boolean ready;
    private Integer points;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<PlayerStateMessage> getSize() {
        return PlayerStateMessage.SCHEMA;
    }

    public game.app.proto.gen.message.common.PlayerMessage getPlayer() {
        return this.player;
    }

    public void setPlayer(game.app.proto.gen.message.common.PlayerMessage player) {
        this.player = player;
    }

    public Boolean getSurrendered() {
        return this.surrendered;
    }

    public void setSurrendered(Boolean surrendered) {
        this.surrendered = surrendered;
    }

    public Boolean getReady() {
        return this.ready;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public Integer getPoints() {
        return this.points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value. Unknown tags go
     * back to the input.
     */
    @Override
    public void a(m input, PlayerStateMessage message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // The current player is passed in, so a repeated tag 1 is handed the earlier
                    // object; its schema comes from getSchema, not getSize as in this package.
                    message.player = input.a(message.player, game.app.proto.gen.message.common.PlayerMessage.getSchema());
                    break;
                // Both flags read any non-zero value as true and write it back as 1 or 0, so a 3
                // read here goes out as 1.
                case 2:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.surrendered = input.f() != 0;
                    break;
                case 3:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.ready = input.f() != 0;
                    break;
                case 4:
                    message.points = input.f();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    @Override
    public void a(p output, PlayerStateMessage message) throws IOException {
        if (message.player != null) {
            output.a(1, message.player, game.app.proto.gen.message.common.PlayerMessage.getSchema(), false);
        }
        // A flag set to false is still written, as 0; only null leaves it out.
        if (message.surrendered != null) {
            output.a(2, message.surrendered ? 1 : 0, false);
        }
        if (message.ready != null) {
            output.a(3, message.ready ? 1 : 0, false);
        }
        if (message.points != null) {
            output.a(4, message.points, false);
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(PlayerStateMessage message) {
        return true;
    }

    /**
     * Fresh instance per read; SCHEMA is shared by every caller and must stay empty.
     */
    @Override
    public PlayerStateMessage e() {
        return new PlayerStateMessage();
    }
}
