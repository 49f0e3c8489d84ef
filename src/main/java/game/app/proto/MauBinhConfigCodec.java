package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the Mau binh settings, with the fields firstValue = 1, secondValue = 2,
 * secondEnabled = 3.
 */
public final class MauBinhConfigCodec implements v<MauBinhConfigCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final MauBinhConfigCodec SCHEMA = new MauBinhConfigCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer firstValue;
    private Integer secondValue;
    private Boolean secondEnabled;

    /**
     * Static, so the schema is reachable without building a message; every call returns the same
     * SCHEMA object.
     */
    public static v<MauBinhConfigCodec> schema() {
        return MauBinhConfigCodec.SCHEMA;
    }

    public Integer getFirstValue() {
        return this.firstValue;
    }

    public Integer getSecondValue() {
        return this.secondValue;
    }

    /**
     * Null means the flag was never set or read, and using it directly as a condition then throws
     * NullPointerException.
     */
    public Boolean getSecondEnabled() {
        return this.secondEnabled;
    }

    public void setFirstValue(Integer firstValue) {
        this.firstValue = firstValue;
    }

    public void setSecondValue(Integer secondValue) {
        this.secondValue = secondValue;
    }

    public void setSecondEnabled(Boolean secondEnabled) {
        this.secondEnabled = secondEnabled;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, MauBinhConfigCodec message) throws IOException {
        // Merges into the message as it stands, so fields missing from the input keep their
        // earlier values.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.firstValue = input.f();
                    break;
                case 2:
                    message.secondValue = input.f();
                    break;
                // Any nonzero number reads as true, so a 2 on input comes back out as 1.
                case 3:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.secondEnabled = input.f() != 0;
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
    public void a(p output, MauBinhConfigCodec message) throws IOException {
        // Only null is skipped, so a value of 0 is still written.
        if (message.firstValue != null) {
            output.a(1, message.firstValue, false);
        }
        if (message.secondValue != null) {
            output.a(2, message.secondValue, false);
        }
        if (message.secondEnabled != null) {
            // False is written as 0 rather than left out; only a null flag is omitted.
            output.a(3, message.secondEnabled ? 1 : 0, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(MauBinhConfigCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public MauBinhConfigCodec e() {
        // Every field of a new message is null, so writing it straight away writes nothing.
        return new MauBinhConfigCodec();
    }
}
