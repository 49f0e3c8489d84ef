package game.app.protocol.data.message.sam;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * SAM_ANNOUNCE_CMD and SAM_CANCEL: the seat that announced Sam or called it off.
 * Fields: seatIndex = 1.
 */
public final class PlayerIndexMessage implements v<PlayerIndexMessage> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PlayerIndexMessage SCHEMA = new PlayerIndexMessage();

    /**
     * Boxed so that null means unset; seat 0 is a real value.
     */
    private Integer seatIndex;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<PlayerIndexMessage> getSize() {
        return PlayerIndexMessage.SCHEMA;
    }

    public Integer getSeatIndex() {
        return this.seatIndex;
    }

    public void setSeatIndex(Integer seatIndex) {
        this.seatIndex = seatIndex;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value. Unknown tags go
     * back to the input.
     */
    @Override
    public void a(m input, PlayerIndexMessage message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // A repeated tag 1 keeps only the last seat: reading 2 then 5 leaves 5.
                    message.seatIndex = input.f();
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
    public void a(p output, PlayerIndexMessage message) throws IOException {
        // Checking null rather than zero means seat 0 is still written.
        if (message.seatIndex != null) {
            output.a(1, message.seatIndex, false);
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(PlayerIndexMessage message) {
        return true;
    }

    /**
     * Returns a new message each time, never SCHEMA, which is shared and holds no data.
     */
    @Override
    public PlayerIndexMessage e() {
        return new PlayerIndexMessage();
    }
}
