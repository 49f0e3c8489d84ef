package game.app.proto.message.room;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Protobuf message for the free-coin room info and its bonus, with the fields roomInfo = 1,
 * bonus = 2.
 */
public final class RoomInfoCodec implements v<RoomInfoCodec> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomInfoCodec SCHEMA = new RoomInfoCodec();

    // Fields stay null until read or set; null fields are left out when written.
    private RoomInfoData roomInfo;
    private RoomBonus bonus;

    /**
     * An instance method, while RoomInfoData and RoomBonus have static schema() methods, which the
     * nested calls below use.
     */
    public v<RoomInfoCodec> schema() {
        return RoomInfoCodec.SCHEMA;
    }

    public RoomInfoData getRoomInfo() {
        return this.roomInfo;
    }

    public RoomBonus getBonus() {
        return this.bonus;
    }

    public void setRoomInfo(RoomInfoData roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setBonus(RoomBonus bonus) {
        this.bonus = bonus;
    }

    /**
     * mergeFrom: reads fields until a 0 tag; a plain field keeps the last value read, a nested
     * message merges into the one already read; unknown tags go back to the input.
     */
    @Override
    public void a(m input, RoomInfoCodec message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // The current roomInfo is passed in so that a second roomInfo tag merges into
                    // the first, as the method comment says. On the first tag the current value is
                    // null.
                    message.roomInfo = input.a(message.roomInfo, RoomInfoData.schema());
                    break;
                case 2:
                    // The same merge applies to bonus, so a bonus sent under two tags ends up as
                    // one RoomBonus.
                    message.bonus = input.a(message.bonus, RoomBonus.schema());
                    break;
                default:
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * writeTo: fields in number order, each only when set.
     */
    @Override
    public void a(p output, RoomInfoCodec message) throws IOException {
        if (message.roomInfo != null) {
            // Room info and bonus are written independently, so a message may carry a bonus
            // without room info, or room info without a bonus.
            output.a(1, message.roomInfo, RoomInfoData.schema(), false);
        }
        if (message.bonus != null) {
            output.a(2, message.bonus, RoomBonus.schema(), false);
        }
    }

    /**
     * isInitialized: no field is required.
     */
    @Override
    public boolean a(RoomInfoCodec message) {
        return true;
    }

    /**
     * newMessage
     */
    @Override
    public RoomInfoCodec e() {
        return new RoomInfoCodec();
    }
}
