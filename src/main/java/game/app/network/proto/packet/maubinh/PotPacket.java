package game.app.network.proto.packet.maubinh;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Mau binh result: one seat's win or loss in a result list (binh lung, mau binh, sap lang, chi at).
 * Fields: seat = 1, value = 2.
 */
public final class PotPacket implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final PotPacket SCHEMA = new PotPacket();

    /**
     * A value of 0 is still written; only null is left out. Absent and zero therefore stay
     * distinct after a round trip.
     */
    private Integer seat;
    private Integer value;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // A message of any other type fails here with a ClassCastException.
        mergeFrom(input, (PotPacket) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (PotPacket) message);
    }

    @Override
    public boolean a(Object message) {
        return true;
    }

    @Override
    public Object e() {
        // Returns a new instance each call, so the shared SCHEMA is never filled through this
        // path.
        return new PotPacket();
    }

    public static v<PotPacket> getSchema() {
        return PotPacket.SCHEMA;
    }

    public Integer getSeat() {
        return this.seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public Integer getValue() {
        return this.value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    /**
     * Reads fields until a 0 tag; unknown tags are skipped.
     */
    public void mergeFrom(m input, PotPacket message) throws IOException {
        // Fields missing from the input keep whatever the target packet already held.
        for (int number = input.a(this); number != 0; number = input.a(this)) {
            switch (number) {
                case 1:
                    message.seat = input.f();
                    break;
                case 2:
                    message.value = input.f();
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
    public void writeTo(p output, PotPacket message) throws IOException {
        if (message.seat != null) {
            output.a(1, message.seat, false);
        }
        if (message.value != null) {
            output.a(2, message.value, false);
        }
    }
}
