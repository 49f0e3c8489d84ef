package game.app.protocol.data.message.tl;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * TL_DEAL_CARDS_CMD: the own hand in the text card code, the first turn and the seats.
 * Fields: cardsCode = 1, timeout = 2, cardsInfo = 3.
 */
public final class DealCardsMessageTl implements v<DealCardsMessageTl> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final DealCardsMessageTl SCHEMA = new DealCardsMessageTl();

    /**
     * All fields are boxed so that null means not received. The writer skips null fields, and the
     * reader leaves a field null when its tag never arrives.
     */
    private String cardsCode;
    private Integer timeout;
    private FinishedMessageTl cardsInfo;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<DealCardsMessageTl> getSize() {
        return DealCardsMessageTl.SCHEMA;
    }

    public String getCardsCode() {
        return this.cardsCode;
    }

    public void setCardsCode(String cardsCode) {
        this.cardsCode = cardsCode;
    }

    public Integer getTimeout() {
        return this.timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    /**
     * There is no setter, so within this class only reading field 3 sets cardsInfo.
     */
    public FinishedMessageTl getCardsInfo() {
        return this.cardsInfo;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value. Unknown tags go
     * back to the input.
     */
    @Override
    public void a(m input, DealCardsMessageTl message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.cardsCode = input.k();
                    break;
                case 2:
                    message.timeout = input.f();
                    break;
                case 3:
                    // The current cardsInfo is passed in, and it is null on the first field 3.
                    // List fields elsewhere pass null instead.
                    message.cardsInfo = input.a(message.cardsInfo, FinishedMessageTl.getSize());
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
    public void a(p output, DealCardsMessageTl message) throws IOException {
        if (message.cardsCode != null) {
            output.a(1, message.cardsCode, false);
        }
        // A timeout of 0 is still written; only null is left out.
        if (message.timeout != null) {
            output.a(2, message.timeout, false);
        }
        if (message.cardsInfo != null) {
            output.a(3, message.cardsInfo, FinishedMessageTl.getSize(), false);
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(DealCardsMessageTl message) {
        return true;
    }

    @Override
    public DealCardsMessageTl e() {
        // Returns a new instance rather than SCHEMA, so filling it leaves the shared schema empty.
        return new DealCardsMessageTl();
    }
}
