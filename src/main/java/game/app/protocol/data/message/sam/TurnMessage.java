package game.app.protocol.data.message.sam;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * SAM_NEXT_CMD: the seat whose turn it is now.
 * Fields: turnIndex = 1.
 */
public final class TurnMessage implements v<TurnMessage> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final TurnMessage SCHEMA = new TurnMessage();

    /**
     * Boxed so null can mean unset, apart from index 0.
     */
    private Integer turnIndex;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<TurnMessage> getSize() {
        return TurnMessage.SCHEMA;
    }

    public Integer getTurnIndex() {
        return this.turnIndex;
    }

    public void setTurnIndex(Integer turnIndex) {
        this.turnIndex = turnIndex;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value. Unknown tags go
     * back to the input.
     */
    @Override
    public void a(m input, TurnMessage message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // A repeated tag 1 keeps the last index: 1 then 3 leaves 3.
                    message.turnIndex = input.f();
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
    public void a(p output, TurnMessage message) throws IOException {
        // The check is for null, not zero, so index 0 is sent.
        if (message.turnIndex != null) {
            output.a(1, message.turnIndex, false);
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(TurnMessage message) {
        return true;
    }

    /**
     * A fresh message per read; the shared SCHEMA holds no data and must stay so.
     */
    @Override
    public TurnMessage e() {
        return new TurnMessage();
    }
}
