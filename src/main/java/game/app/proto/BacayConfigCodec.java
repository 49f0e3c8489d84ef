package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the Ba cay settings, with the fields firstDelay = 1, secondDelay = 2,
 * thirdDelay = 3, fourthDelay = 4, enabled = 5.
 */
public final class BacayConfigCodec implements v<BacayConfigCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final BacayConfigCodec SCHEMA = new BacayConfigCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer firstDelay;
    /**
     * The four delays are plain int32 values; nothing here checks their range or order.
     */
    private Integer secondDelay;
    private Integer thirdDelay;
    private Integer fourthDelay;
    /**
     * Null means not sent and is distinct from false. False is written as 0 and reads back as
     * false.
     */
    private Boolean enabled;

    public static v<BacayConfigCodec> schema() {
        return BacayConfigCodec.SCHEMA;
    }

    public Integer getFirstDelay() {
        return this.firstDelay;
    }

    public Integer getSecondDelay() {
        return this.secondDelay;
    }

    public Integer getThirdDelay() {
        return this.thirdDelay;
    }

    public Integer getFourthDelay() {
        return this.fourthDelay;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setFirstDelay(Integer firstDelay) {
        this.firstDelay = firstDelay;
    }

    public void setSecondDelay(Integer secondDelay) {
        this.secondDelay = secondDelay;
    }

    public void setThirdDelay(Integer thirdDelay) {
        this.thirdDelay = thirdDelay;
    }

    public void setFourthDelay(Integer fourthDelay) {
        this.fourthDelay = fourthDelay;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, BacayConfigCodec message) throws IOException {
        // Fields absent from the input keep the values message already holds, so merging two
        // inputs overlays the second on the first.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.firstDelay = input.f();
                    break;
                case 2:
                    message.secondDelay = input.f();
                    break;
                case 3:
                    message.thirdDelay = input.f();
                    break;
                case 4:
                    message.fourthDelay = input.f();
                    break;
                case 5:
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
    public void a(p output, BacayConfigCodec message) throws IOException {
        // Zero is still written; only null is left out.
        if (message.firstDelay != null) {
            output.a(1, message.firstDelay, false);
        }
        if (message.secondDelay != null) {
            output.a(2, message.secondDelay, false);
        }
        if (message.thirdDelay != null) {
            output.a(3, message.thirdDelay, false);
        }
        if (message.fourthDelay != null) {
            output.a(4, message.fourthDelay, false);
        }
        if (message.enabled != null) {
            // Any nonzero value read back counts as true, so 2 on the wire becomes true and is
            // written again as 1.
            output.a(5, message.enabled ? 1 : 0, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(BacayConfigCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public BacayConfigCodec e() {
        // A fresh instance for each message keeps decoded data out of SCHEMA.
        return new BacayConfigCodec();
    }
}
