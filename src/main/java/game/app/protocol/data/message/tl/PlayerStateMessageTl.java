package game.app.protocol.data.message.tl;

import game.app.proto.gen.message.common.PlayerMessage;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * One player of a Tien len room state during play: the player and its seat values.
 * Fields: player = 1, turnOrder = 2, ready = 3, score = 4.
 */
public final class PlayerStateMessageTl implements v<PlayerStateMessageTl> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerStateMessageTl SCHEMA = new PlayerStateMessageTl();

    /**
     * This is a nested common message, handled with PlayerMessage.getSchema() rather than a
     * getSize() method.
     */
    private PlayerMessage player;
    private Integer turnOrder;
    private Boolean ready;
    private Integer score;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<PlayerStateMessageTl> getSize() {
        return PlayerStateMessageTl.SCHEMA;
    }

    public PlayerMessage getPlayer() {
        return this.player;
    }

    public void setPlayer(PlayerMessage player) {
        this.player = player;
    }

    public Integer getTurnOrder() {
        return this.turnOrder;
    }

    public void setTurnOrder(Integer turnOrder) {
        this.turnOrder = turnOrder;
    }

    public Boolean getReady() {
        return this.ready;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public Integer getScore() {
        return this.score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value. Unknown tags go
     * back to the input.
     */
    @Override
    public void a(m input, PlayerStateMessageTl message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // The current player is passed in, and it is null on the first field 1, as
                    // with the other single nested fields.
                    message.player = input.a(message.player, PlayerMessage.getSchema());
                    break;
                case 2:
                    message.turnOrder = input.f();
                    break;
                // Nonzero reads as true. A ready sent as 0 arrives as false, not null, so a false
                // ready survives the round trip.
                case 3:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.ready = input.f() != 0;
                    break;
                case 4:
                    message.score = input.f();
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
    public void a(p output, PlayerStateMessageTl message) throws IOException {
        if (message.player != null) {
            output.a(1, message.player, PlayerMessage.getSchema(), false);
        }
        if (message.turnOrder != null) {
            output.a(2, message.turnOrder, false);
        }
        if (message.ready != null) {
            // Writes 1 or 0, so a false ready is sent; only a null one is omitted.
            output.a(3, message.ready ? 1 : 0, false);
        }
        if (message.score != null) {
            output.a(4, message.score, false);
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(PlayerStateMessageTl message) {
        // Always true; no field, not even the player, has to be present.
        return true;
    }

    @Override
    public PlayerStateMessageTl e() {
        return new PlayerStateMessageTl();
    }
}
