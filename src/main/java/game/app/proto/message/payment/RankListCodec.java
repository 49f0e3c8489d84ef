package game.app.proto.message.payment;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Protobuf message for a list of top-up records, with the fields records = 1.
 */
public final class RankListCodec implements v<RankListCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RankListCodec SCHEMA = new RankListCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private List<RankRecordData> records;

    public v<RankListCodec> schema() {
        return RankListCodec.SCHEMA;
    }

    public List<RankRecordData> getRecords() {
        return this.records;
    }

    /**
     * Stores the given list itself, so later changes to it show up in what is written.
     */
    public void setRecords(List<RankRecordData> records) {
        this.records = records;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a repeated field appends, any other field keeps the
     * last value read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, RankListCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // The list is made only on the first field 1, so a message with no records
                    // keeps records null and writes nothing.
                    if (message.records == null) {
                        message.records = new ArrayList<RankRecordData>();
                    }
                    message.records.add(input.a(null, RankRecordData.schema()));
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
    public void a(p output, RankListCodec message) throws IOException {
        if (message.records != null) {
            for (RankRecordData entry : message.records) {
                if (entry != null) {
                    // Null entries are dropped. Two records and one null write as two entries and
                    // read back as a list of two.
                    output.a(1, entry, RankRecordData.schema(), true);
                }
            }
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(RankListCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public RankListCodec e() {
        // Returns a new instance each time, never SCHEMA, so reading never fills the shared
        // object.
        return new RankListCodec();
    }
}
