package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the settings shared by all games, with the fields
 * startGameCountdownSeconds = 1, transferFeePercent = 2, transferFeeLimit = 3.
 */
public final class GeneralConfigCodec implements v<GeneralConfigCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final GeneralConfigCodec SCHEMA = new GeneralConfigCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer startGameCountdownSeconds;
    private Integer transferFeePercent;
    private Integer transferFeeLimit;

    /**
     * Static, so the schema is reachable without building a message; every call returns the same
     * SCHEMA object.
     */
    public static v<GeneralConfigCodec> schema() {
        return GeneralConfigCodec.SCHEMA;
    }

    /**
     * Returns null when the field was never set or read; unboxing that result to int throws
     * NullPointerException. The same holds for the other two getters.
     */
    public Integer getStartGameCountdownSeconds() {
        return this.startGameCountdownSeconds;
    }

    public Integer getTransferFeePercent() {
        return this.transferFeePercent;
    }

    public Integer getTransferFeeLimit() {
        return this.transferFeeLimit;
    }

    public void setStartGameCountdownSeconds(Integer startGameCountdownSeconds) {
        this.startGameCountdownSeconds = startGameCountdownSeconds;
    }

    public void setTransferFeePercent(Integer transferFeePercent) {
        this.transferFeePercent = transferFeePercent;
    }

    public void setTransferFeeLimit(Integer transferFeeLimit) {
        this.transferFeeLimit = transferFeeLimit;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, GeneralConfigCodec message) throws IOException {
        // Merges into the message as it stands, so fields missing from the input keep their
        // earlier values. Start from e() when a clean read is wanted.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.startGameCountdownSeconds = input.f();
                    break;
                case 2:
                    message.transferFeePercent = input.f();
                    break;
                case 3:
                    message.transferFeeLimit = input.f();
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
    public void a(p output, GeneralConfigCodec message) throws IOException {
        // Only null is skipped, so a value of 0 is still written.
        if (message.startGameCountdownSeconds != null) {
            output.a(1, message.startGameCountdownSeconds, false);
        }
        if (message.transferFeePercent != null) {
            output.a(2, message.transferFeePercent, false);
        }
        if (message.transferFeeLimit != null) {
            output.a(3, message.transferFeeLimit, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(GeneralConfigCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public GeneralConfigCodec e() {
        // Every field of a new message is null, so writing it straight away writes nothing.
        return new GeneralConfigCodec();
    }
}
