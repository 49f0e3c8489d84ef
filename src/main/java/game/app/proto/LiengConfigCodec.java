package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the Lieng settings, with the fields value = 1, enabled = 2.
 */
public final class LiengConfigCodec implements v<LiengConfigCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final LiengConfigCodec SCHEMA = new LiengConfigCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer value;
    private Boolean enabled;

    /**
     * Static, so the schema is reachable without building a message; every call returns the same
     * SCHEMA object.
     */
    public static v<LiengConfigCodec> schema() {
        return LiengConfigCodec.SCHEMA;
    }

    public Integer getValue() {
        return this.value;
    }

    /**
     * Null means the flag was never set or read, and using it directly as a condition then throws
     * NullPointerException.
     */
    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, LiengConfigCodec message) throws IOException {
        // Merges into the message as it stands, so fields missing from the input keep their
        // earlier values.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.value = input.f();
                    break;
                // Any nonzero number reads as true, so a 2 on input comes back out as 1.
                case 2:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.enabled = input.f() != 0;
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
    public void a(p output, LiengConfigCodec message) throws IOException {
        if (message.value != null) {
            output.a(1, message.value, false);
        }
        if (message.enabled != null) {
            // False is written as 0 rather than left out; only a null flag is omitted.
            output.a(2, message.enabled ? 1 : 0, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(LiengConfigCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public LiengConfigCodec e() {
        return new LiengConfigCodec();
    }
}
