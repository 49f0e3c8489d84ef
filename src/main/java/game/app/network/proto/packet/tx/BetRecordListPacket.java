package game.app.network.proto.packet.tx;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * TX_LOGS: the player's tai xiu history.
 * Fields: records = 1 (repeated).
 */
public final class BetRecordListPacket implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final BetRecordListPacket SCHEMA = new BetRecordListPacket();

    /**
     * Stays null until the first tag 1 is read. An empty list given to setRecords writes nothing
     * and reads back as null.
     */
    private List<BetRecordPacket> records;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (BetRecordListPacket) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (BetRecordListPacket) message);
    }

    @Override
    public boolean a(Object message) {
        return true;
    }

    @Override
    public Object e() {
        return new BetRecordListPacket();
    }

    public static v<BetRecordListPacket> getSchema() {
        return BetRecordListPacket.SCHEMA;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<BetRecordPacket> getRecords() {
        return this.records;
    }

    /**
     * Stored as given, so a later mergeFrom appends to this same list.
     */
    public void setRecords(List<BetRecordPacket> records) {
        this.records = records;
    }

    /**
     * Reads fields until a 0 tag; list entries are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, BetRecordListPacket message) throws IOException {
        for (int number = input.a(this); number != 0; number = input.a(this)) {
            switch (number) {
                case 1:
                    if (message.records == null) {
                        message.records = new ArrayList<BetRecordPacket>();
                    }
                    // Merging appends rather than replaces: reading 3 records into a packet that
                    // already holds 3 gives 6.
                    message.records.add(input.a(null, BetRecordPacket.getSchema()));
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * Written only when set; null entries are skipped.
     */
    public void writeTo(p output, BetRecordListPacket message) throws IOException {
        if (message.records != null) {
            for (BetRecordPacket entry : message.records) {
                if (entry != null) {
                    output.a(1, entry, BetRecordPacket.getSchema(), true);
                }
            }
        }
    }
}
