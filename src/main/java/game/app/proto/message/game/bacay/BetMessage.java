package game.app.proto.message.game.bacay;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * BACAY_BET_CMD: a player's bet.
 * Fields: seat = 1, amount = 2.
 */
public final class BetMessage implements v<BetMessage> {
    /**
     * Shared schema instance. It holds no data, so its setters should not be called.
     */
    static final BetMessage SCHEMA = new BetMessage();

    /**
     * Null means not set. A bet of 0 is still written, because only null is left out.
     */
    private Integer seat;
    private Integer amount;

    /**
     * The schema, under the name BacayMessageParser calls; static, so nested messages reach it
     * without an instance.
     */
    public static v<BetMessage> getFieldId() {
        return SCHEMA;
    }

    public Integer getSeat() {
        return this.seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public Integer getAmount() {
        return this.amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    // Schema callbacks in protostuff's short names, handing on to the named methods below.
    @Override
    public void a(m input, BetMessage message) throws IOException {
        mergeFrom(input, message);
    }

    @Override
    public void a(p output, BetMessage message) throws IOException {
        writeTo(output, message);
    }

    @Override
    public BetMessage e() {
        return new BetMessage();
    }

    @Override
    public boolean a(BetMessage message) {
        // No field is required, so a bet with neither seat nor amount is still accepted.
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, list entries
     * are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, BetMessage message) throws IOException {
        // The loop ends on a 0 tag. A 0 as the first tag leaves the message untouched.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.seat = input.f();
                    break;
                case 2:
                    message.amount = input.f();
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
    public void writeTo(p output, BetMessage message) throws IOException {
        if (message.seat != null) {
            output.a(1, message.seat, false);
        }
        if (message.amount != null) {
            output.a(2, message.amount, false);
        }
    }
}
