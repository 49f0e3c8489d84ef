package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for one announcement, with the fields title = 1, content = 2, createdAt = 3,
 * link = 4.
 */
public final class HistoryEntry implements v<HistoryEntry> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final HistoryEntry SCHEMA = new HistoryEntry();

    // Fields stay null until read or set; null fields are left out when written.
    private String title;
    private String content;
    private Long createdAt;
    private String link;

    /**
     * Static, so the schema is reachable without building a message; every call returns the same
     * SCHEMA object.
     */
    public static v<HistoryEntry> schema() {
        return HistoryEntry.SCHEMA;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Null when no createdAt was set or read. Unboxing it to long then throws
     * NullPointerException.
     */
    public Long getCreatedAt() {
        return this.createdAt;
    }

    /**
     * link has no setter here; it only gets a value from mergeFrom below.
     */
    public String getLink() {
        return this.link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, HistoryEntry message) throws IOException {
        // Merges into the message as it stands, so fields missing from the input keep their
        // earlier values.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.title = input.k();
                    break;
                case 2:
                    message.content = input.k();
                    break;
                case 3:
                    message.createdAt = input.g_();
                    break;
                case 4:
                    message.link = input.k();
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
    public void a(p output, HistoryEntry message) throws IOException {
        // Only null is skipped, so an empty title or content is still written.
        if (message.title != null) {
            output.a(1, message.title, false);
        }
        if (message.content != null) {
            output.a(2, message.content, false);
        }
        if (message.createdAt != null) {
            output.a(3, message.createdAt, false);
        }
        if (message.link != null) {
            output.a(4, message.link, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(HistoryEntry message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public HistoryEntry e() {
        // Every field of a new entry is null, so writing it straight away writes nothing.
        return new HistoryEntry();
    }
}
