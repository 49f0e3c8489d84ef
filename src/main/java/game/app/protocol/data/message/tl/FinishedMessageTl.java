package game.app.protocol.data.message.tl;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * TL_FINISHED_CMD: the seats with their cards and scores; also nested in other Tien len
 * messages as their seat list.
 * Fields: seats = 1.
 */
public final class FinishedMessageTl implements v<FinishedMessageTl> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final FinishedMessageTl SCHEMA = new FinishedMessageTl();

    /**
     * Null until the first seat arrives; an empty list and a null list both write nothing.
     */
    private List<SeatMessage> seats;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<FinishedMessageTl> getSize() {
        return FinishedMessageTl.SCHEMA;
    }

    public List<SeatMessage> getSeats() {
        return this.seats;
    }

    public void setSeats(List<SeatMessage> seats) {
        this.seats = seats;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended. Unknown tags go back to the input.
     */
    @Override
    public void a(m input, FinishedMessageTl message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    if (message.seats == null) {
                        message.seats = new ArrayList<SeatMessage>();
                    }
                    // Each field 1 adds a new seat built from null, so repeated tags append in
                    // wire order rather than merge.
                    message.seats.add(input.a(null, SeatMessage.getSize()));
                    break;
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
    @Override
    public void a(p output, FinishedMessageTl message) throws IOException {
        if (message.seats != null) {
            for (SeatMessage entry : message.seats) {
                // Null entries are dropped, so the list read back can be shorter than the one
                // written. Later seats then move to lower positions.
                if (entry != null) {
                    output.a(1, entry, SeatMessage.getSize(), true);
                }
            }
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(FinishedMessageTl message) {
        return true;
    }

    @Override
    public FinishedMessageTl e() {
        return new FinishedMessageTl();
    }
}
