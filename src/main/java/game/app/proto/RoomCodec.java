package game.app.proto;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Protobuf message for a cached page of two entry lists, with the fields primaryEntries = 1,
 * secondaryEntries = 2.
 */
public final class RoomCodec implements v<RoomCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomCodec SCHEMA = new RoomCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private List<ChatEntryData> primaryEntries;
    private List<ChatEntryData> secondaryEntries;

    public static v<RoomCodec> schema() {
        return RoomCodec.SCHEMA;
    }

    public List<ChatEntryData> getPrimaryEntries() {
        return this.primaryEntries;
    }

    public List<ChatEntryData> getSecondaryEntries() {
        return this.secondaryEntries;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a repeated field appends, any other field keeps the
     * last value read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, RoomCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    if (message.primaryEntries == null) {
                        message.primaryEntries = new ArrayList<ChatEntryData>();
                    }
                    message.primaryEntries.add(input.a(null, ChatEntryData.schema()));
                    break;
                case 2:
                    if (message.secondaryEntries == null) {
                        message.secondaryEntries = new ArrayList<ChatEntryData>();
                    }
                    message.secondaryEntries.add(input.a(null, ChatEntryData.schema()));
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
        if (message.primaryEntries != null) {
            for (ChatEntryData entry : message.primaryEntries) {
                if (entry != null) {
                    output.a(1, entry, ChatEntryData.schema(), true);
                }
            }
        }
        if (message.secondaryEntries != null) {
            for (ChatEntryData entry : message.secondaryEntries) {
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
