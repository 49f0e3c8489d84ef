package game.app.protocol.data.message.tl;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * TL_GAVE_UP_CMD: the seat that passed, the round-finished mark and the next turn.
 * Fields: countdown = 1, roundFinished = 2, timeout = 3.
 */
public final class GiveUpMessageTl implements v<GiveUpMessageTl> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final GiveUpMessageTl SCHEMA = new GiveUpMessageTl();

    private Integer countdown;
    /**
     * Boolean rather than boolean so an absent mark stays null, distinct from false.
     */
    private Boolean roundFinished;
    private Integer timeout;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<GiveUpMessageTl> getSize() {
        return GiveUpMessageTl.SCHEMA;
    }

    public Integer getCountdown() {
        return this.countdown;
    }

    public void setCountdown(Integer countdown) {
        this.countdown = countdown;
    }

    public Boolean getRoundFinished() {
        return this.roundFinished;
    }

    public void setRoundFinished(Boolean roundFinished) {
        this.roundFinished = roundFinished;
    }

    public Integer getTimeout() {
        return this.timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value. Unknown tags go
     * back to the input.
     */
    @Override
    public void a(m input, GiveUpMessageTl message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.countdown = input.f();
                    break;
                // Any nonzero value reads as true, so 1 and 2 both give true and only 0 gives
                // false.
                case 2:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.roundFinished = input.f() != 0;
                    break;
                case 3:
                    message.timeout = input.f();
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
    public void a(p output, GiveUpMessageTl message) throws IOException {
        if (message.countdown != null) {
            output.a(1, message.countdown, false);
        }
        if (message.roundFinished != null) {
            // A false mark is still written as 0; only a null mark leaves field 2 out.
            output.a(2, message.roundFinished ? 1 : 0, false);
        }
        if (message.timeout != null) {
            output.a(3, message.timeout, false);
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(GiveUpMessageTl message) {
        // Always true, so an instance with every field null is accepted as well.
        return true;
    }

    @Override
    public GiveUpMessageTl e() {
        return new GiveUpMessageTl();
    }
}
