/*
 * Holds one inbox message and moves it between its fields and protostuff's stream through the
 * Schema callbacks, with the static SCHEMA instance as the schema for every entry. MessageCodec
 * reads and writes each of its list entries through schema(). The read callback loops over field
 * tags until it meets 0, storing each known field in the message it is handed and passing unknown
 * tags back to the input. The write callback emits each non-null field under its number and turns
 * the Boolean read flag into 1 or 0. A field left null is therefore absent on the wire and stays
 * null after reading back.
 */
package game.app.proto.message.inbox;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for one inbox message, with the fields id = 1, senderName = 2, createdAt = 3,
 * read = 4, avatar = 5, facebookId = 6, title = 7, content = 8, senderId = 9, type = 10.
 */
public final class MessageEntry implements v<MessageEntry> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final MessageEntry SCHEMA = new MessageEntry();

    // Fields stay null until read or set; null fields are left out when written.
    private Integer id;
    private String senderName;
    /**
     * createdAt and facebookId are Long and are read by the same call at cases 3 and 6, unlike the
     * Integer fields.
     */
    private Long createdAt;
    /**
     * Boolean rather than boolean, so null, meaning never sent, is kept apart from false.
     */
    private Boolean read;
    private String avatar;
    private Long facebookId;
    private String title;
    private String content;
    private Integer senderId;
    private Integer type;

    /**
     * Static, so MessageCodec can fetch it for every list entry it reads or writes without holding
     * an instance.
     */
    public static v<MessageEntry> schema() {
        return MessageEntry.SCHEMA;
    }

    public Integer getId() {
        return this.id;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public Long getCreatedAt() {
        return this.createdAt;
    }

    public Boolean getRead() {
        return this.read;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public Long getFacebookId() {
        return this.facebookId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public Integer getSenderId() {
        return this.senderId;
    }

    public Integer getType() {
        return this.type;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; the last value read wins; unknown tags go back to the
     * input.
     */
    @Override
    public void a(m input, MessageEntry message) throws IOException {
        // Tags are read one after another until 0; a tag seen twice, for example two titles,
        // leaves only the second.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.id = input.f();
                    break;
                case 2:
                    message.senderName = input.k();
                    break;
                case 3:
                    message.createdAt = input.g_();
                    break;
                // Any nonzero value reads as true, so 1 or 5 give true and only 0 gives false.
                case 4:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.read = input.f() != 0;
                    break;
                case 5:
                    message.avatar = input.k();
                    break;
                case 6:
                    message.facebookId = input.g_();
                    break;
                case 7:
                    message.title = input.k();
                    break;
                case 8:
                    message.content = input.k();
                    break;
                case 9:
                    message.senderId = input.f();
                    break;
                case 10:
                    message.type = input.f();
                    break;
                default:
                    // Unknown tags, such as 11, are handed back to the input with this schema, and
                    // every field of the message stays as it was.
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
    public void a(p output, MessageEntry message) throws IOException {
        if (message.id != null) {
            output.a(1, message.id, false);
        }
        if (message.senderName != null) {
            output.a(2, message.senderName, false);
        }
        if (message.createdAt != null) {
            output.a(3, message.createdAt, false);
        }
        if (message.read != null) {
            // Only 1 or 0 is written, so a value of 5 read in earlier goes back out as 1.
            output.a(4, message.read ? 1 : 0, false);
        }
        if (message.avatar != null) {
            output.a(5, message.avatar, false);
        }
        if (message.facebookId != null) {
            output.a(6, message.facebookId, false);
        }
        if (message.title != null) {
            output.a(7, message.title, false);
        }
        if (message.content != null) {
            output.a(8, message.content, false);
        }
        if (message.senderId != null) {
            output.a(9, message.senderId, false);
        }
        if (message.type != null) {
            output.a(10, message.type, false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(MessageEntry message) {
        // Every entry passes, so one with all fields null is still written, as zero fields.
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public MessageEntry e() {
        return new MessageEntry();
    }
}
