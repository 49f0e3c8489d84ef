package game.app.proto.message.table;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

/**
 * One seat of the seat info: the seat number and the name of its player.
 * Fields: seat = 1, playerName = 2.
 */
public final class SeatPlayerData implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final SeatPlayerData SCHEMA = new SeatPlayerData();

    private Integer seat;
    private String playerName;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (SeatPlayerData) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (SeatPlayerData) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((SeatPlayerData) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<SeatPlayerData> schema() {
        return SeatPlayerData.SCHEMA;
    }

    public Integer getSeat() {
        return this.seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public String getPlayerName() {
        return this.playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SeatPlayerData that = (SeatPlayerData) o;
        // Names are compared with String equality, so a difference in case makes two seats
        // unequal.
        return Objects.equals(this.seat, that.seat) &&
                Objects.equals(this.playerName, that.playerName);
    }

    @Override
    public int hashCode() {
        // For seat = 3 and no player name the hash is (31 + 3) * 31 = 1054; with both null it is
        // 961.
        return Objects.hash(seat, playerName);
    }

    @Override
    public String toString() {
        return "SeatPlayerData{" +
                "seat=" + seat +
                ", playerName=" + playerName +
                '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public SeatPlayerData newInstance() {
        return new SeatPlayerData();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(SeatPlayerData message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value.
     */
    public void mergeFrom(m input, SeatPlayerData message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Seat and name are independent. A seat without a name leaves playerName null.
                    message.seat = input.f();
                    break;
                case 2:
                    // A repeated field 2 replaces the earlier name.
                    message.playerName = input.k();
                    break;
                // Unknown tags go back to the input, so added fields do not break parsing.
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, SeatPlayerData message) throws IOException {
        if (message.seat != null) {
            output.a(1, message.seat, false);
        }
        if (message.playerName != null) {
            // Only null leaves the name out; any other string is passed to the output as it is.
            output.a(2, message.playerName, false);
        }
    }
}
