package game.app.proto.message.game.bacay;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * BACAY_SELECT_CHUONG_CMD: the chosen chuong and each seat's cards.
 * Fields: chuong = 1, entries = 2.
 */
public final class SelectChuongMessage implements v<SelectChuongMessage> {
    static final SelectChuongMessage SCHEMA = new SelectChuongMessage();

    private Integer chuong;
    /**
     * Null until the first tag 2 entry is read. An empty list writes nothing and reads back as
     * null.
     */
    private List<SelectChuongEntry> entries;

    /**
     * The schema, under the name BacayMessageParser calls; static, so nested messages reach it
     * without an instance.
     */
    public static v<SelectChuongMessage> getFieldId() {
        return SCHEMA;
    }

    public Integer getChuong() {
        return this.chuong;
    }

    public void setChuong(Integer chuong) {
        this.chuong = chuong;
    }

    public List<SelectChuongEntry> getEntries() {
        return this.entries;
    }

    public void setEntries(List<SelectChuongEntry> entries) {
        this.entries = entries;
    }

    // Schema callbacks in protostuff's short names, handing on to the named methods below.
    @Override
    public void a(m input, SelectChuongMessage message) throws IOException {
        mergeFrom(input, message);
    }

    @Override
    public void a(p output, SelectChuongMessage message) throws IOException {
        writeTo(output, message);
    }

    @Override
    public SelectChuongMessage e() {
        return new SelectChuongMessage();
    }

    @Override
    public boolean a(SelectChuongMessage message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, list entries
     * are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, SelectChuongMessage message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // The last chuong value on the wire wins.
                    message.chuong = input.f();
                    break;
                case 2:
                    if (message.entries == null) {
                        message.entries = new ArrayList<>();
                    }
                    // Each tag 2 field becomes a new entry appended in wire order. Seat numbers
                    // inside are not checked for duplicates.
                    message.entries.add(input.a(null, SelectChuongEntry.getFieldId()));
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
    public void writeTo(p output, SelectChuongMessage message) throws IOException {
        if (message.chuong != null) {
            output.a(1, message.chuong, false);
        }
        if (message.entries != null) {
            for (SelectChuongEntry entry : message.entries) {
                // Entries are written in list order, each as its own tag 2 field.
                output.a(2, entry, SelectChuongEntry.getFieldId(), true);
            }
        }
    }
}
