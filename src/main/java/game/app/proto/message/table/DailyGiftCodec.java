package game.app.proto.message.table;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * PUSH_DAILY_GIFT: the current day of the daily gift run (counted from 0), the reward of each
 * day, whether today's gift was received, the amount given and the text shown under the days.
 * Fields: day = 1, rewards = 2, received = 3, amount = 4, message = 5.
 */
public final class DailyGiftCodec implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final DailyGiftCodec SCHEMA = new DailyGiftCodec();

    /**
     * Every field is boxed; null means the field was not sent, which writeTo keeps apart from 0,
     * false and "".
     */
    private Integer day;
    private List<Long> rewards;
    /**
     * Null and false are different here: equals treats a missing flag as unequal to false.
     */
    private Boolean received;
    private Long amount;
    private String message;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (DailyGiftCodec) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (DailyGiftCodec) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((DailyGiftCodec) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<DailyGiftCodec> schema() {
        return DailyGiftCodec.SCHEMA;
    }

    public Integer getDay() {
        return this.day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<Long> getRewards() {
        return this.rewards;
    }

    public void setRewards(List<Long> rewards) {
        this.rewards = rewards;
    }

    public Boolean getReceived() {
        return this.received;
    }

    public void setReceived(Boolean received) {
        this.received = received;
    }

    public Long getAmount() {
        return this.amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DailyGiftCodec that = (DailyGiftCodec) o;
        return Objects.equals(this.day, that.day) &&
                Objects.equals(this.rewards, that.rewards) &&
                Objects.equals(this.received, that.received) &&
                Objects.equals(this.amount, that.amount) &&
                Objects.equals(this.message, that.message);
    }

    @Override
    public int hashCode() {
        // The hash includes the rewards list, so changing that list changes the hash.
        return Objects.hash(day, rewards, received, amount, message);
    }

    @Override
    public String toString() {
        return "DailyGiftCodec{" +
                "day=" + day +
                ", rewards=" + rewards +
                ", received=" + received +
                ", amount=" + amount +
                ", message=" + message +
                '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public DailyGiftCodec newInstance() {
        return new DailyGiftCodec();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(DailyGiftCodec message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, DailyGiftCodec message) throws IOException {
        // The loop returns only on tag 0.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.day = input.f();
                    break;
                case 2:
                    if (message.rewards == null) {
                        message.rewards = new ArrayList<Long>();
                    }
                    // One entry per tag 2, in arrival order: tags carrying 10, 20 and 30 read as
                    // [10, 20, 30].
                    message.rewards.add(input.g_());
                    break;
                case 3:
                    // A bool travels as a varint, so it is read through the int32 call.
                    message.received = input.f() != 0;
                    break;
                case 4:
                    // Read through the same call as the rewards, so amount holds a 64-bit value.
                    message.amount = input.g_();
                    break;
                case 5:
                    message.message = input.k();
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
     * Fields are written in number order and only when set; null list entries are skipped.
     */
    public void writeTo(p output, DailyGiftCodec message) throws IOException {
        if (message.day != null) {
            // Fields go out in number order: day, rewards, received, amount, message.
            output.a(1, message.day, false);
        }
        if (message.rewards != null) {
            for (Long entry : message.rewards) {
                if (entry != null) {
                    // List entries pass true as the last argument and single fields false, as in
                    // every writeTo here.
                    output.a(2, entry, true);
                }
            }
        }
        if (message.received != null) {
            // Written as 1 or 0, so a read value of 2 becomes true and goes back out as 1; the
            // round trip keeps the truth value, not the number.
            output.a(3, message.received ? 1 : 0, false);
        }
        if (message.amount != null) {
            output.a(4, message.amount, false);
        }
        if (message.message != null) {
            output.a(5, message.message, false);
        }
    }
}
