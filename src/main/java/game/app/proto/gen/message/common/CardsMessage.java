/*
 * Holds one room's info as six nullable fields and acts as its own wire schema and as a Java
 * Externalizable. The untyped a(...) and e() callbacks cast their argument and delegate to
 * mergeFrom, writeTo, isInitialized and newInstance. readExternal and writeExternal pass the
 * object stream to h.a with this object as both the message and the schema. equals, hashCode and
 * toString all cover the same six fields.
 */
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
 * The room info of a room state: the host, the room id and the room name (Phom); the turn count
 * and the bet limits (Sam, Tien len).
 * Fields: hostId = 1, id = 2, name = 3, turnCount = 4, minBet = 5, maxBet = 6.
 */
public final class CardsMessage implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final CardsMessage SCHEMA = new CardsMessage();

    /**
     * Null means unset: mergeFrom fills only the numbers it meets, and writeTo emits only non-null
     * fields.
     */
    private Integer hostId;
    private Integer id;
    private String name;
    private Integer turnCount;
    private Integer minBet;
    private Integer maxBet;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException if the framework passes any other message type, so
        // this schema must only be paired with CardsMessage objects.
        mergeFrom(input, (CardsMessage) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (CardsMessage) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((CardsMessage) message);
    }

    @Override
    public Object e() {
        // Returns a fresh object rather than SCHEMA, so decoded data never lands in the shared
        // schema instance.
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; PhomResponseParser calls it as
     * msg.getSchema().
     */
    public static v<CardsMessage> getSchema() {
        return CardsMessage.SCHEMA;
    }

    public Integer getHostId() {
        return this.hostId;
    }

    public void setHostId(Integer hostId) {
        this.hostId = hostId;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTurnCount() {
        return this.turnCount;
    }

    public void setTurnCount(Integer turnCount) {
        this.turnCount = turnCount;
    }

    public Integer getMinBet() {
        return this.minBet;
    }

    public void setMinBet(Integer minBet) {
        this.minBet = minBet;
    }

    public Integer getMaxBet() {
        return this.maxBet;
    }

    public void setMaxBet(Integer maxBet) {
        this.maxBet = maxBet;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() instead of using instanceof means only another CardsMessage can be
        // equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CardsMessage that = (CardsMessage) o;
        // Objects.equals treats two nulls as equal, so two fresh messages with no fields set
        // compare equal.
        return Objects.equals(this.hostId, that.hostId) &&
                Objects.equals(this.id, that.id) &&
                Objects.equals(this.name, that.name) &&
                Objects.equals(this.turnCount, that.turnCount) &&
                Objects.equals(this.minBet, that.minBet) &&
                Objects.equals(this.maxBet, that.maxBet);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal messages give equal hashes;
        // two fresh messages both hash the all-null array of six.
        return Objects.hash(hostId, id, name, turnCount, minBet, maxBet);
    }

    @Override
    public String toString() {
        return "CardsMessage{" +
                "hostId=" + hostId +
                ", id=" + id +
                ", name=" + name +
                ", turnCount=" + turnCount +
                ", minBet=" + minBet +
                ", maxBet=" + maxBet +
                '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // This object is passed twice, once as the value to fill and once as the schema that
        // decodes it.
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public CardsMessage newInstance() {
        return new CardsMessage();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(CardsMessage message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value.
     */
    public void mergeFrom(m input, CardsMessage message) throws IOException {
        // input.a(this) yields the next field number, and 0 marks the end of the message.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    // The loop is while(true), so this return is its only normal exit; an empty
                    // input ends here on the first read.
                    return;
                case 1:
                    message.hostId = input.f();
                    break;
                case 2:
                    message.id = input.f();
                    break;
                case 3:
                    // Field 3 is the only text field; k() reads it as a String, while the others
                    // read ints with f().
                    message.name = input.k();
                    break;
                case 4:
                    message.turnCount = input.f();
                    break;
                case 5:
                    message.minBet = input.f();
                    break;
                case 6:
                    message.maxBet = input.f();
                    break;
                default:
                    // Any number outside 1 to 6, for example 7, is handed back to input.a with
                    // this schema before the loop reads on.
                    input.a(number, this);
                    break;
            }
            // Reading the next number at the bottom is what moves the loop forward; without it the
            // same field number would repeat forever.
            number = input.a(this);
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, CardsMessage message) throws IOException {
        // With every field null nothing is written, so a fresh message encodes to an empty body.
        if (message.hostId != null) {
            output.a(1, message.hostId, false);
        }
        if (message.id != null) {
            output.a(2, message.id, false);
        }
        if (message.name != null) {
            output.a(3, message.name, false);
        }
        if (message.turnCount != null) {
            output.a(4, message.turnCount, false);
        }
        if (message.minBet != null) {
            output.a(5, message.minBet, false);
        }
        if (message.maxBet != null) {
            output.a(6, message.maxBet, false);
        }
    }
}
