package game.app.network.proto.packet.lieng;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Lieng raise, call and fold: the turn count, the time left, the pot points, whether the round
 * goes on, and the seats whose cards are shown.
 * Fields: count = 1, timeMillis = 2, points = 3, active = 4 (bool, read as a varint), seatList = 5.
 */
public abstract class BetActionPacket implements v {

    /**
     * The fields are boxed: null means the field was not read and is not written.
     */
    private Integer count;
    private Long timeMillis;
    private Integer points;
    private Boolean active;
    private SeatList seatList;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast accepts any subclass, so call, raise and fold all share this reading.
        mergeFrom(input, (BetActionPacket) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (BetActionPacket) message);
    }

    @Override
    public boolean a(Object message) {
        // No field is required, so every message passes.
        return true;
    }

    public Integer getCount() {
        return this.count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getTimeMillis() {
        return this.timeMillis;
    }

    public void setTimeMillis(Long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public Integer getPoints() {
        return this.points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public Boolean getActive() {
        return this.active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public SeatList getSeatList() {
        return this.seatList;
    }

    public void setSeatList(SeatList seatList) {
        this.seatList = seatList;
    }

    /**
     * Reads fields until a 0 tag; unknown tags are skipped.
     */
    public void mergeFrom(m input, BetActionPacket message) throws IOException {
        // A field that comes twice is assigned again, so the last value is kept.
        for (int number = input.a(this); number != 0; number = input.a(this)) {
            switch (number) {
                case 1:
                    message.count = input.f();
                    break;
                case 2:
                    message.timeMillis = input.g_();
                    break;
                case 3:
                    message.points = input.f();
                    break;
                case 4:
                    // Any nonzero value counts as true.
                    message.active = input.f() != 0;
                    break;
                case 5:
                    message.seatList = input.a(message.seatList, SeatList.getSchema());
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, BetActionPacket message) throws IOException {
        if (message.count != null) {
            output.a(1, message.count, false);
        }
        if (message.timeMillis != null) {
            output.a(2, message.timeMillis, false);
        }
        if (message.points != null) {
            output.a(3, message.points, false);
        }
        if (message.active != null) {
            // Written as 1 or 0; the read side takes any nonzero value as true.
            output.a(4, message.active ? 1 : 0, false);
        }
        if (message.seatList != null) {
            output.a(5, message.seatList, SeatList.getSchema(), false);
        }
    }
}
