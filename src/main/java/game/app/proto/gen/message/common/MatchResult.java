package game.app.proto.gen.message.common;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

/**
 * The last discard of a Phom room state: the seat that threw and the card.
 * Fields: seat = 1, card = 2.
 */
public final class MatchResult implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final MatchResult SCHEMA = new MatchResult();

    /**
     * Boxed so that an unsent field stays null and is told apart from a sent 0. writeTo skips only
     * null, so seat 0 is written and reads back as 0.
     */
    private Integer seat;
    private Integer card;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // A message of any other class fails this cast with ClassCastException.
        mergeFrom(input, (MatchResult) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (MatchResult) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((MatchResult) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; PhomResponseParser calls it as
     * msg.getSchema().
     */
    public static v<MatchResult> getSchema() {
        return MatchResult.SCHEMA;
    }

    public Integer getSeat() {
        return this.seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public Integer getCard() {
        return this.card;
    }

    public void setCard(Integer card) {
        this.card = card;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match; the class is final, so this acts the same as an instanceof test.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MatchResult that = (MatchResult) o;
        // Must use the same fields as hashCode. A new field goes into both.
        return Objects.equals(this.seat, that.seat) &&
                Objects.equals(this.card, that.card);
    }

    @Override
    public int hashCode() {
        return Objects.hash(seat, card);
    }

    @Override
    public String toString() {
        return "MatchResult{" +
                "seat=" + seat +
                ", card=" + card +
                '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // The instance is passed as both the message and its schema. Externalizable needs a public
        // no-arg constructor, here the implicit one, so an added constructor must keep one.
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public MatchResult newInstance() {
        return new MatchResult();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(MatchResult message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value.
     */
    public void mergeFrom(m input, MatchResult message) throws IOException {
        // Fields are set on message, never on this, so the shared SCHEMA instance stays empty. A
        // field absent from the input keeps its earlier value in message.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.seat = input.f();
                    break;
                case 2:
                    message.card = input.f();
                    break;
                // Unknown tags go back to the input, so added fields do not break parsing.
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
    public void writeTo(p output, MatchResult message) throws IOException {
        if (message.seat != null) {
            output.a(1, message.seat, false);
        }
        if (message.card != null) {
            output.a(2, message.card, false);
        }
    }
}
