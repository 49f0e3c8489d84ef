package game.app.proto.message.stats;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Protobuf message for the cash-out denominations, with the fields denominations = 1.
 */
public final class RoomPlayerCodec implements v<RoomPlayerCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomPlayerCodec SCHEMA = new RoomPlayerCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private List<SeatPosition> denominations;

    /**
     * An instance method, while SeatPosition has a static schema() for the nested entries.
     */
    public v<RoomPlayerCodec> schema() {
        return RoomPlayerCodec.SCHEMA;
    }

    public List<SeatPosition> getDenominations() {
        return this.denominations;
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up in
     * the next write.
     */
    public void setDenominations(List<SeatPosition> denominations) {
        this.denominations = denominations;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a repeated field appends, any other field keeps the
     * last value read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, RoomPlayerCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // The list is created on the first entry, so a message with no denominations
                    // keeps the field null rather than an empty list.
                    if (message.denominations == null) {
                        message.denominations = new ArrayList<SeatPosition>();
                    }
                    // Passing null instead of an existing entry gives each tag its own
                    // SeatPosition, appended in wire order. Merging into a message that already
                    // holds a list appends after its entries.
                    message.denominations.add(input.a(null, SeatPosition.schema()));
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
    public void a(p output, RoomPlayerCodec message) throws IOException {
        if (message.denominations != null) {
            for (SeatPosition entry : message.denominations) {
                if (entry != null) {
                    // Repeated entries pass true where single fields pass false. Null entries are
                    // skipped, so a list of three with one null reads back as two.
                    output.a(1, entry, SeatPosition.schema(), true);
                }
            }
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(RoomPlayerCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public RoomPlayerCodec e() {
        return new RoomPlayerCodec();
    }
}
