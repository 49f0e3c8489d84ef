/*
 * Holds the six optional sections of one message and moves them to and from the io.b stream types.
 * mergeFrom reads tag numbers from the input and hands each nested section to that section's own
 * schema, storing what comes back. writeTo walks the fields in number order and writes each
 * non-null one with its schema. The untyped a and e callbacks forward to the typed methods, and
 * readExternal and writeExternal route Java serialization through h.a. The SCHEMA singleton is
 * what schema() returns to callers and to nested messages.
 */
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
 * The top-up config (decodeTopup); every section is optional and stays null when not sent.
 * Fields: roomPlayers = 1, playerList = 2, cardSet = 3, roomStats = 4, result = 5, carrierData = 6.
 */
public final class RoomDataCodec implements v, Externalizable {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomDataCodec SCHEMA = new RoomDataCodec();

    /**
     * Each section is a nested message object, null until a setter or mergeFrom fills it.
     */
    private RoomPlayers roomPlayers;
    private PlayerList playerList;
    private CardSetCodec cardSet;
    /**
     * roomStats and carrierData have getters but no setters, so within this class only mergeFrom
     * assigns them.
     */
    private RoomStats roomStats;
    private ResultCodec result;
    private CarrierDataCodec carrierData;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException if any other message type is passed in.
        mergeFrom(input, (RoomDataCodec) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (RoomDataCodec) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((RoomDataCodec) message);
    }

    @Override
    public Object e() {
        // Returns a fresh empty object on each call, so the shared SCHEMA itself is never filled.
        return newInstance();
    }

    /**
     * Static, so nested messages reach it without an instance; ClientSerializer calls it as
     * codec.schema().
     */
    public static v<RoomDataCodec> schema() {
        // Sharing one instance is workable because mergeFrom and writeTo act on their message
        // argument, not on this.
        return RoomDataCodec.SCHEMA;
    }

    public RoomPlayers getRoomPlayers() {
        return this.roomPlayers;
    }

    public void setRoomPlayers(RoomPlayers roomPlayers) {
        this.roomPlayers = roomPlayers;
    }

    public PlayerList getPlayerList() {
        return this.playerList;
    }

    public void setPlayerList(PlayerList playerList) {
        this.playerList = playerList;
    }

    public CardSetCodec getCardSet() {
        return this.cardSet;
    }

    public void setCardSet(CardSetCodec cardSet) {
        this.cardSet = cardSet;
    }

    public RoomStats getRoomStats() {
        return this.roomStats;
    }

    public ResultCodec getResult() {
        return this.result;
    }

    public void setResult(ResultCodec result) {
        this.result = result;
    }

    public CarrierDataCodec getCarrierData() {
        return this.carrierData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RoomDataCodec that = (RoomDataCodec) o;
        // Sections are compared by their own equals, so two messages whose nested contents match
        // are equal even as different instances; null matches only null.
        return Objects.equals(this.roomPlayers, that.roomPlayers) &&
                Objects.equals(this.playerList, that.playerList) &&
                Objects.equals(this.cardSet, that.cardSet) &&
                Objects.equals(this.roomStats, that.roomStats) &&
                Objects.equals(this.result, that.result) &&
                Objects.equals(this.carrierData, that.carrierData);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, keeping the two consistent.
        return Objects.hash(roomPlayers, playerList, cardSet, roomStats, result, carrierData);
    }

    @Override
    public String toString() {
        return "RoomDataCodec{" +
                "roomPlayers=" + roomPlayers +
                ", playerList=" + playerList +
                ", cardSet=" + cardSet +
                ", roomStats=" + roomStats +
                ", result=" + result +
                ", carrierData=" + carrierData +
                '}';
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Passes this object in both argument places, since the class is both the message and its
        // schema.
        h.a(objectInput, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        h.a(objectOutput, this, this);
    }

    public RoomDataCodec newInstance() {
        return new RoomDataCodec();
    }

    /**
     * No field is required.
     */
    public boolean isInitialized(RoomDataCodec message) {
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value.
     */
    public void mergeFrom(m input, RoomDataCodec message) throws IOException {
        // The first tag is read before the loop and every case reads the next one at the bottom,
        // so the loop runs until a 0 tag comes back.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // The current value goes in with the nested schema and the returned object is
                    // stored, so a second field 1 in the stream leaves roomPlayers set to whatever
                    // that later call returns.
                    message.roomPlayers = input.a(message.roomPlayers, RoomPlayers.schema());
                    break;
                case 2:
                    message.playerList = input.a(message.playerList, PlayerList.schema());
                    break;
                case 3:
                    message.cardSet = input.a(message.cardSet, CardSetCodec.schema());
                    break;
                case 4:
                    message.roomStats = input.a(message.roomStats, RoomStats.schema());
                    break;
                case 5:
                    message.result = input.a(message.result, ResultCodec.schema());
                    break;
                case 6:
                    message.carrierData = input.a(message.carrierData, CarrierDataCodec.schema());
                    break;
                default:
                    // Any number other than 1 to 6 is handed back to the input with this schema
                    // and no field of the message changes.
                    input.a(number, this);
                    break;
            }
            // Runs after every case, including default, so unknown tags do not stop the read.
            number = input.a(this);
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, RoomDataCodec message) throws IOException {
        // Skipping null keeps unset sections out of the output; for example, with only result set,
        // a single field 5 is written and a later read leaves the other five null.
        if (message.roomPlayers != null) {
            output.a(1, message.roomPlayers, RoomPlayers.schema(), false);
        }
        if (message.playerList != null) {
            output.a(2, message.playerList, PlayerList.schema(), false);
        }
        if (message.cardSet != null) {
            output.a(3, message.cardSet, CardSetCodec.schema(), false);
        }
        if (message.roomStats != null) {
            output.a(4, message.roomStats, RoomStats.schema(), false);
        }
        if (message.result != null) {
            output.a(5, message.result, ResultCodec.schema(), false);
        }
        if (message.carrierData != null) {
            // carrierData goes last as field 6, so the written order always follows the field
            // numbers 1 to 6.
            output.a(6, message.carrierData, CarrierDataCodec.schema(), false);
        }
    }
}
