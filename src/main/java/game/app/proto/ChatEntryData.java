package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for one entry of a cached page, with the fields content = 1, type = 2,
 * timestamp = 3, senderId = 4, level = 5, readAt = 6, updatedAt = 7.
 */
public final class ChatEntryData implements v<ChatEntryData> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final ChatEntryData SCHEMA = new ChatEntryData();

    // Fields stay null until read or set; null fields are left out when written.
    private String content;
    private Integer type;
    private Long timestamp;
    private Integer senderId;
    private Integer level;
    private Long readAt;
    private Long updatedAt;

    public static v<ChatEntryData> schema() {
        return ChatEntryData.SCHEMA;
    }

    public String getContent() {
        return this.content;
    }

    public Integer getType() {
        return this.type;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public Integer getSenderId() {
        return this.senderId;
    }

    public Integer getLevel() {
        return this.level;
    }

    public Long getReadAt() {
        return this.readAt;
    }

    public Long getUpdatedAt() {
        return this.updatedAt;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, ChatEntryData message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.content = input.k();
                    break;
                case 2:
                    message.type = input.f();
                    break;
                case 3:
                    message.timestamp = input.g_();
                    break;
                case 4:
                    message.senderId = input.f();
                    break;
                case 5:
                    message.level = input.f();
                    break;
                case 6:
                    message.readAt = input.g_();
                    break;
                case 7:
                    message.updatedAt = input.g_();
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
    public void a(p output, ChatEntryData message) throws IOException {
        if (message.content != null) {
            output.a(1, message.content, false);
        }
        if (message.type != null) {
            output.a(2, message.type, false);
        }
        if (message.timestamp != null) {
            output.a(3, message.timestamp, false);
        }
        if (message.senderId != null) {
            output.a(4, message.senderId, false);
        }
        if (message.level != null) {
            output.a(5, message.level, false);
        }
        if (message.readAt != null) {
            output.a(6, message.readAt, false);
        }
        if (message.updatedAt != null) {
            output.a(7, message.updatedAt, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(ChatEntryData message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public ChatEntryData e() {
        return new ChatEntryData();
    }
}
