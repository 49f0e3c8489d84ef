package game.app.proto.message.payment;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for one top-up record, with the fields time = 1, cardType = 2, amount = 3,
 * status = 4.
 */
public final class RankRecordData implements v<RankRecordData> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RankRecordData SCHEMA = new RankRecordData();

    // Fields stay null until read or set; null fields are left out when written.
    private Long time;
    private Integer cardType;
    private Integer amount;
    private Integer status;

    /**
     * Static, unlike the list codecs' schema(), so RankListCodec can pass it without an instance.
     */
    public static v<RankRecordData> schema() {
        return RankRecordData.SCHEMA;
    }

    public Long getTime() {
        return this.time;
    }

    public Integer getCardType() {
        return this.cardType;
    }

    public Integer getAmount() {
        return this.amount;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, RankRecordData message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                // Field numbers 1 to 4 must match the schema on the other side; the cases here and
                // the numbers in writeTo change together.
                case 1:
                    // time is a Long read with g_(), while the Integer fields use f(). A field's
                    // Java type and its reader change together.
                    message.time = input.g_();
                    break;
                case 2:
                    message.cardType = input.f();
                    break;
                case 3:
                    message.amount = input.f();
                    break;
                case 4:
                    message.status = input.f();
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
    public void a(p output, RankRecordData message) throws IOException {
        if (message.time != null) {
            // Only null is skipped, so a 0 is still written and reads back as 0, not null.
            output.a(1, message.time, false);
        }
        if (message.cardType != null) {
            output.a(2, message.cardType, false);
        }
        if (message.amount != null) {
            output.a(3, message.amount, false);
        }
        if (message.status != null) {
            output.a(4, message.status, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(RankRecordData message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public RankRecordData e() {
        return new RankRecordData();
    }
}
