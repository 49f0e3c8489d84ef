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
 * PUSH_CHAT_MESSAGES: the chat history that replaces the stored one.
 * Fields: messages = 1.
 */
public final class ChatMessagesCodec implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final ChatMessagesCodec SCHEMA = new ChatMessagesCodec();

    /**
     * Null when the push carried no messages; writeTo treats null and empty alike.
     */
    private List<RoomEntryData> messages;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (ChatMessagesCodec) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (ChatMessagesCodec) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((ChatMessagesCodec) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<ChatMessagesCodec> schema() {
        return ChatMessagesCodec.SCHEMA;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<RoomEntryData> getMessages() {
        return this.messages;
    }

    /**
     * Keeps the caller's list itself, so decoding into this message afterwards appends into that
     * list.
     */
    public void setMessages(List<RoomEntryData> messages) {
        this.messages = messages;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChatMessagesCodec that = (ChatMessagesCodec) o;
        // Compares messages in order; the same entries reordered are unequal.
        return Objects.equals(this.messages, that.messages);
    }

    @Override
    public int hashCode() {
        return Objects.hash(messages);
    }

    @Override
    public String toString() {
        return "ChatMessagesCodec{" +
                "messages=" + messages +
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

    public ChatMessagesCodec newInstance() {
        return new ChatMessagesCodec();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(ChatMessagesCodec message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, ChatMessagesCodec message) throws IOException {
        // Ends only on tag 0; unknown tags are handed back and the loop goes on.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    if (message.messages == null) {
                        // Entries append to whatever list the message already holds, so each
                        // decode should start from newInstance() for the list to hold only the
                        // pushed entries.
                        message.messages = new ArrayList<RoomEntryData>();
                    }
                    message.messages.add(input.a(null, RoomEntryData.schema()));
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
    public void writeTo(p output, ChatMessagesCodec message) throws IOException {
        if (message.messages != null) {
            for (RoomEntryData entry : message.messages) {
                if (entry != null) {
                    // Null entries are not written, so a history with a null entry reads back one
                    // shorter.
                    output.a(1, entry, RoomEntryData.schema(), true);
                }
            }
        }
    }
}
