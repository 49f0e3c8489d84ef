package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Protobuf message for the server announcements, with the fields entries = 1, title = 2.
 */
public final class AnnouncementCodec implements v<AnnouncementCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final AnnouncementCodec SCHEMA = new AnnouncementCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private List<HistoryEntry> entries;
    private String title;

    public static v<AnnouncementCodec> schema() {
        return AnnouncementCodec.SCHEMA;
    }

    public List<HistoryEntry> getEntries() {
        return this.entries;
    }

    public String getTitle() {
        return this.title;
    }

    public void setEntries(List<HistoryEntry> entries) {
        this.entries = entries;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a repeated field appends, any other field keeps the
     * last value read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, AnnouncementCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // The list is made on the first entry only, so a message with no entries keeps
                    // null and writes nothing.
                    if (message.entries == null) {
                        message.entries = new ArrayList<HistoryEntry>();
                    }
                    // Null as the existing value means each tag 1 adds a separate entry instead of
                    // merging into the last one.
                    message.entries.add(input.a(null, HistoryEntry.schema()));
                    break;
                case 2:
                    message.title = input.k();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * writeTo: fields in number order, each only when set; null list entries are skipped.
     */
    @Override
    public void a(p output, AnnouncementCodec message) throws IOException {
        if (message.entries != null) {
            for (HistoryEntry entry : message.entries) {
                // Null entries are dropped, so [a, null, b] reads back as [a, b].
                if (entry != null) {
                    output.a(1, entry, HistoryEntry.schema(), true);
                }
            }
        }
        if (message.title != null) {
            output.a(2, message.title, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(AnnouncementCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public AnnouncementCodec e() {
        return new AnnouncementCodec();
    }
}
