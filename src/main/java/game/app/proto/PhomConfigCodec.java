package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the Phom settings, with the fields firstValue = 1, secondValue = 2,
 * thirdValue = 3, fourthValue = 4, fifthValue = 5, optionEnabled = 6, enabled = 7.
 */
public final class PhomConfigCodec implements v<PhomConfigCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PhomConfigCodec SCHEMA = new PhomConfigCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer firstValue;
    private Integer secondValue;
    private Integer thirdValue;
    private Integer fourthValue;
    private Integer fifthValue;
    private Boolean optionEnabled;
    private Boolean enabled;

    /**
     * Static, so the schema is reachable without building a message; every call returns the same
     * SCHEMA object.
     */
    public static v<PhomConfigCodec> schema() {
        return PhomConfigCodec.SCHEMA;
    }

    /**
     * Each Integer getter returns null for a value never set or read, and unboxing that to int
     * throws NullPointerException.
     */
    public Integer getFirstValue() {
        return this.firstValue;
    }

    public Integer getSecondValue() {
        return this.secondValue;
    }

    public Integer getThirdValue() {
        return this.thirdValue;
    }

    public Integer getFourthValue() {
        return this.fourthValue;
    }

    public Integer getFifthValue() {
        return this.fifthValue;
    }

    /**
     * The two Boolean getters return null when the flag was never set or read, and using them
     * directly as conditions then throws NullPointerException.
     */
    public Boolean getOptionEnabled() {
        return this.optionEnabled;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setFirstValue(Integer firstValue) {
        this.firstValue = firstValue;
    }

    public void setSecondValue(Integer secondValue) {
        this.secondValue = secondValue;
    }

    public void setThirdValue(Integer thirdValue) {
        this.thirdValue = thirdValue;
    }

    public void setFourthValue(Integer fourthValue) {
        this.fourthValue = fourthValue;
    }

    public void setFifthValue(Integer fifthValue) {
        this.fifthValue = fifthValue;
    }

    public void setOptionEnabled(Boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, PhomConfigCodec message) throws IOException {
        // Merges into the message as it stands, so fields missing from the input keep their
        // earlier values. A repeated number overwrites the earlier value.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.firstValue = input.f();
                    break;
                case 2:
                    message.secondValue = input.f();
                    break;
                case 3:
                    message.thirdValue = input.f();
                    break;
                case 4:
                    message.fourthValue = input.f();
                    break;
                case 5:
                    message.fifthValue = input.f();
                    break;
                // Any nonzero number reads as true, so a 2 on input comes back out as 1.
                case 6:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.optionEnabled = input.f() != 0;
                    break;
                // enabled is decoded the same way as optionEnabled, and the two are kept apart
                // only by their numbers, 6 and 7.
                case 7:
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
    public void a(p output, PhomConfigCodec message) throws IOException {
        // Only null is skipped, so a value of 0 is still written. Fields go out from 1 to 7.
        if (message.firstValue != null) {
            output.a(1, message.firstValue, false);
        }
        if (message.secondValue != null) {
            output.a(2, message.secondValue, false);
        }
        if (message.thirdValue != null) {
            output.a(3, message.thirdValue, false);
        }
        if (message.fourthValue != null) {
            output.a(4, message.fourthValue, false);
        }
        if (message.fifthValue != null) {
            output.a(5, message.fifthValue, false);
        }
        // False is written as 0 rather than left out; only a null flag is omitted.
        if (message.optionEnabled != null) {
            output.a(6, message.optionEnabled ? 1 : 0, false);
        }
        // enabled follows the same rule: false is written as 0.
        if (message.enabled != null) {
            output.a(7, message.enabled ? 1 : 0, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(PhomConfigCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public PhomConfigCodec e() {
        // Every field of a new message is null, so writing it straight away writes nothing.
        return new PhomConfigCodec();
    }
}
