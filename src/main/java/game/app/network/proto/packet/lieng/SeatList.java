package game.app.network.proto.packet.lieng;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The seats carried by a Lieng raise, call or fold, each with its cards.
 * Fields: seats = 1 (repeated).
 */
public final class SeatList implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final SeatList SCHEMA = new SeatList();

    /**
     * Null until the first seat is read, so a packet with no seats never holds an empty list.
     */
    private List<SeatListPacket> seats;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException for any message that is not a SeatList.
        mergeFrom(input, (SeatList) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (SeatList) message);
    }

    @Override
    public boolean a(Object message) {
        // No field is required, so every message passes.
        return true;
    }

    @Override
    public Object e() {
        // Each call returns a fresh, empty SeatList; the shared SCHEMA is never returned.
        return new SeatList();
    }

    public static v<SeatList> getSchema() {
        return SeatList.SCHEMA;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<SeatListPacket> getSeats() {
        // Changes made to the returned list change this packet and what writeTo sends.
        return this.seats;
    }

    public void setSeats(List<SeatListPacket> seats) {
        // Kept by reference; a later mergeFrom appends to this list instead of replacing it.
        this.seats = seats;
    }

    /**
     * Reads fields until a 0 tag; list entries are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, SeatList message) throws IOException {
        for (int number = input.a(this); number != 0; number = input.a(this)) {
            switch (number) {
                case 1:
                    if (message.seats == null) {
                        message.seats = new ArrayList<SeatListPacket>();
                    }
                    // Each seat entry starts from null, so every tag adds a new entry.
                    message.seats.add(input.a(null, SeatListPacket.getSchema()));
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
    public void writeTo(p output, SeatList message) throws IOException {
        if (message.seats != null) {
            for (SeatListPacket entry : message.seats) {
                // Null entries are dropped, so a list read back can be shorter than the one
                // written.
                if (entry != null) {
                    output.a(1, entry, SeatListPacket.getSchema(), true);
                }
            }
        }
    }
}
