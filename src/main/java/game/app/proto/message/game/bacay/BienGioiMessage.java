package game.app.proto.message.game.bacay;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * BACAY_BIENGIOI_INVITE / BACAY_BIENGIOI_REPLY: a side bet (bien gioi) between the
 * seat and the named player, its value and, in a reply, whether it was accepted.
 * Fields: seat = 1, name = 2, value = 3, accepted = 4.
 * A bool travels as a varint 0/1, read and written here as an int32.
 */
public final class BienGioiMessage implements v<BienGioiMessage> {
    static final BienGioiMessage SCHEMA = new BienGioiMessage();

    private Integer seat;
    private String name;
    private Integer value;
    /**
     * Boolean rather than boolean, so null can mean no answer was sent. In that case writeTo
     * leaves field 4 out.
     */
    private Boolean accepted;

    /**
     * The schema, under the name BacayMessageParser calls; static, so nested messages reach it
     * without an instance.
     */
    public static v<BienGioiMessage> getFieldId() {
        return SCHEMA;
    }

    public Integer getSeat() {
        return this.seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getValue() {
        return this.value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Boolean getAccepted() {
        return this.accepted;
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }

    // Schema callbacks in protostuff's short names, handing on to the named methods below.
    @Override
    public void a(m input, BienGioiMessage message) throws IOException {
        mergeFrom(input, message);
    }

    @Override
    public void a(p output, BienGioiMessage message) throws IOException {
        writeTo(output, message);
    }

    @Override
    public BienGioiMessage e() {
        return new BienGioiMessage();
    }

    @Override
    public boolean a(BienGioiMessage message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, list entries
     * are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, BienGioiMessage message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.seat = input.f();
                    break;
                case 2:
                    message.name = input.k();
                    break;
                case 3:
                    message.value = input.f();
                    break;
                case 4:
                    // Any nonzero value reads as true. A 2 on the wire becomes true and is written
                    // back as 1, so a round trip does not keep the original number.
                    message.accepted = input.f() != 0;
                    break;
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, BienGioiMessage message) throws IOException {
        // Each tag number written here must match the case for the same field in mergeFrom. If
        // they differ, the value lands in another field or is skipped.
        if (message.seat != null) {
            output.a(1, message.seat, false);
        }
        if (message.name != null) {
            output.a(2, message.name, false);
        }
        if (message.value != null) {
            output.a(3, message.value, false);
        }
        if (message.accepted != null) {
            // false is still written, as 0, because only null is left out.
            output.a(4, message.accepted ? 1 : 0, false);
        }
    }
}
