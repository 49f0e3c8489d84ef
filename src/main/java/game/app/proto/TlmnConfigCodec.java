package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the Tien len settings, with the fields firstValue = 1, secondValue = 2,
 * optionEnabled = 3, enabled = 4.
 */
public final class TlmnConfigCodec implements v<TlmnConfigCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final TlmnConfigCodec SCHEMA = new TlmnConfigCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer firstValue;
    private Integer secondValue;
    private Boolean optionEnabled;
    private Boolean enabled;

    public static v<TlmnConfigCodec> schema() {
        return TlmnConfigCodec.SCHEMA;
    }

    /**
     * Null means the field was absent or never set, which is distinct from 0.
     */
    public Integer getFirstValue() {
        return this.firstValue;
    }

    public Integer getSecondValue() {
        return this.secondValue;
    }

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

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, TlmnConfigCodec message) throws IOException {
        // Fields absent from the input keep their prior value. For example, a message with enabled
        // true stays true unless field 4 arrives.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.firstValue = input.f();
                    break;
                case 2:
                    message.secondValue = input.f();
                    break;
                // Any nonzero varint reads as true: both 1 and 7 give true, and only 0 gives
                // false.
                case 3:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.optionEnabled = input.f() != 0;
                    break;
                case 4:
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
    public void a(p output, TlmnConfigCodec message) throws IOException {
        // The Integer is unboxed for writing, so each null check must come before the write.
        if (message.firstValue != null) {
            output.a(1, message.firstValue, false);
        }
        if (message.secondValue != null) {
            output.a(2, message.secondValue, false);
        }
        // Written back as 1 or 0, so a true that was read from 7 goes out as 1.
        if (message.optionEnabled != null) {
            output.a(3, message.optionEnabled ? 1 : 0, false);
        }
        if (message.enabled != null) {
            output.a(4, message.enabled ? 1 : 0, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(TlmnConfigCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public TlmnConfigCodec e() {
        return new TlmnConfigCodec();
    }
}
