package game.app.proto.message.inbox;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Protobuf message for a list of inbox messages, with the fields entries = 1.
 */
public final class MessageCodec implements v<MessageCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final MessageCodec SCHEMA = new MessageCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private List<MessageEntry> entries;

    /**
     * This is an instance method, unlike MessageEntry.schema, and every instance returns the same
     * shared SCHEMA.
     */
    public v<MessageCodec> schema() {
        return MessageCodec.SCHEMA;
    }

    public List<MessageEntry> getEntries() {
        return this.entries;
    }

    public void setEntries(List<MessageEntry> entries) {
        this.entries = entries;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a repeated field appends, any other field keeps the
     * last value read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, MessageCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // Created on the first entry, so a message with no entries keeps entries null
                    // rather than empty.
                    if (message.entries == null) {
                        message.entries = new ArrayList<MessageEntry>();
                    }
                    message.entries.add(input.a(null, MessageEntry.schema()));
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
    public void a(p output, MessageCodec message) throws IOException {
        if (message.entries != null) {
            // Nulls are skipped, so a list of [a, null, b] writes two entries and reads back with
            // size 2.
            for (MessageEntry entry : message.entries) {
                if (entry != null) {
                    output.a(1, entry, MessageEntry.schema(), true);
                }
            }
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(MessageCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public MessageCodec e() {
        return new MessageCodec();
    }
}
