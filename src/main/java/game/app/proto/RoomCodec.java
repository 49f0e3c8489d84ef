package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Protobuf message for a room list page: its gold tables and its coin tables, with the fields goldEntries = 1,
 * coinEntries = 2.
 */
public final class RoomCodec implements v<RoomCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomCodec SCHEMA = new RoomCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private List<ChatEntryData> goldEntries;
    private List<ChatEntryData> coinEntries;

    public static v<RoomCodec> schema() {
        return RoomCodec.SCHEMA;
    }

    public List<ChatEntryData> getGoldEntries() {
        return this.goldEntries;
    }

    public List<ChatEntryData> getCoinEntries() {
        return this.coinEntries;
    }

    public void setGoldEntries(List<ChatEntryData> goldEntries) {
        this.goldEntries = goldEntries;
    }

    public void setCoinEntries(List<ChatEntryData> coinEntries) {
        this.coinEntries = coinEntries;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a repeated field appends, any other field keeps the
     * last value read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, RoomCodec message) throws IOException {
        // The schema passed on is this shared instance, but values go into message, so SCHEMA
        // itself never fills up.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // Merging into a message that already holds entries appends to them, so
                    // merging the same bytes twice doubles each list.
                    if (message.goldEntries == null) {
                        message.goldEntries = new ArrayList<ChatEntryData>();
                    }
                    message.goldEntries.add(input.a(null, ChatEntryData.schema()));
                    break;
                case 2:
                    if (message.coinEntries == null) {
                        message.coinEntries = new ArrayList<ChatEntryData>();
                    }
                    message.coinEntries.add(input.a(null, ChatEntryData.schema()));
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
    public void a(p output, RoomCodec message) throws IOException {
        // An empty list writes nothing, so it reads back as null rather than as an empty list.
        if (message.goldEntries != null) {
            for (ChatEntryData entry : message.goldEntries) {
                if (entry != null) {
                    // Every entry goes out as its own field-1 record, and the reader appends them
                    // back in the same order.
                    output.a(1, entry, ChatEntryData.schema(), true);
                }
            }
        }
        if (message.coinEntries != null) {
            for (ChatEntryData entry : message.coinEntries) {
                if (entry != null) {
                    output.a(2, entry, ChatEntryData.schema(), true);
                }
            }
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(RoomCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public RoomCodec e() {
        return new RoomCodec();
    }
}
