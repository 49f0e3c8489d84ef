package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the two threshold values, with the fields firstValue = 1, secondValue = 2.
 */
public final class ThresholdConfigCodec implements v<ThresholdConfigCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final ThresholdConfigCodec SCHEMA = new ThresholdConfigCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer firstValue;
    private Integer secondValue;

    public static v<ThresholdConfigCodec> schema() {
        return ThresholdConfigCodec.SCHEMA;
    }

    /**
     * Null when never read or set. Callers must check before unboxing.
     */
    public Integer getFirstValue() {
        return this.firstValue;
    }

    public Integer getSecondValue() {
        return this.secondValue;
    }

    public void setFirstValue(Integer firstValue) {
        this.firstValue = firstValue;
    }

    public void setSecondValue(Integer secondValue) {
        this.secondValue = secondValue;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, ThresholdConfigCodec message) throws IOException {
        // A field read twice keeps the later value. For example, field 1 read as 10 and then 20
        // leaves firstValue at 20.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.firstValue = input.f();
                    break;
                case 2:
                    message.secondValue = input.f();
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
    public void a(p output, ThresholdConfigCodec message) throws IOException {
        // A set value of 0 is still written, so it reads back as 0, not null.
        if (message.firstValue != null) {
            output.a(1, message.firstValue, false);
        }
        if (message.secondValue != null) {
            output.a(2, message.secondValue, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(ThresholdConfigCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public ThresholdConfigCodec e() {
        return new ThresholdConfigCodec();
    }
}
