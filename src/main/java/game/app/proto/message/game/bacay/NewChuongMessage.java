package game.app.proto.message.game.bacay;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * BACAY_NEW_CHUONG_CMD: the seat of the new chuong (dealer).
 * Fields: chuong = 1.
 */
public final class NewChuongMessage implements v<NewChuongMessage> {
    static final NewChuongMessage SCHEMA = new NewChuongMessage();

    /**
     * Null means no dealer was sent. Seat 0 is still written.
     */
    private Integer chuong;

    /**
     * The schema, under the name BacayMessageParser calls; static, so nested messages reach it
     * without an instance.
     */
    public static v<NewChuongMessage> getFieldId() {
        return SCHEMA;
    }

    public Integer getChuong() {
        return this.chuong;
    }

    public void setChuong(Integer chuong) {
        this.chuong = chuong;
    }

    // Schema callbacks in protostuff's short names, handing on to the named methods below.
    @Override
    public void a(m input, NewChuongMessage message) throws IOException {
        mergeFrom(input, message);
    }

    @Override
    public void a(p output, NewChuongMessage message) throws IOException {
        writeTo(output, message);
    }

    @Override
    public NewChuongMessage e() {
        // Returns a fresh instance on every call, so the returned object never shares state with
        // SCHEMA.
        return new NewChuongMessage();
    }

    @Override
    public boolean a(NewChuongMessage message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, list entries
     * are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, NewChuongMessage message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // When field 1 repeats, only the last value is kept.
                    message.chuong = input.f();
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
    public void writeTo(p output, NewChuongMessage message) throws IOException {
        if (message.chuong != null) {
            // The tag must stay 1 to match the case in mergeFrom.
            output.a(1, message.chuong, false);
        }
    }
}
