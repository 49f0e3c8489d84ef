package game.app.proto.model.game.room;

import game.app.proto.gen.message.common.PlayerMessage;

import io.b.d;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * OE_ROOM_STATE_CMD: the odd/even room state value, the game mode, the past results (room info,
 * see PacketUtil), the master's id, the players, the time left in the phase (ms), the bets on
 * the table (bettings, see PacketUtil), the owner's player id and the table's base bet.
 * Fields: state = 1, gameMode = 2, roomInfo = 3 (bytes), masterId = 4, players = 5 (repeated),
 * countDown = 6, bettings = 7 (bytes), ownerId = 8, multiplier = 9.
 */
public final class RoomStatePacket implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomStatePacket SCHEMA = new RoomStatePacket();

    /**
     * Boxed so that null marks a field as unset. Every field here is written only when non-null.
     */
    private Integer state;
    private Integer gameMode;
    private d roomInfo;
    private Integer masterId;
    private List<PlayerMessage> players;
    private Integer countDown;
    private d bettings;
    private Integer ownerId;
    private Integer multiplier;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (RoomStatePacket) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (RoomStatePacket) message);
    }

    @Override
    public boolean a(Object message) {
        // Always true, so a message with no field set still counts as complete.
        return true;
    }

    @Override
    public Object e() {
        // Every call returns a new message, never SCHEMA, so reads do not fill the shared
        // instance.
        return new RoomStatePacket();
    }

    /**
     * Named getSchema, as PlayerMessage's accessor is, while the table messages use schema().
     */
    public static v<RoomStatePacket> getSchema() {
        return RoomStatePacket.SCHEMA;
    }

    public Integer getState() {
        return this.state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getGameMode() {
        return this.gameMode;
    }

    public void setGameMode(Integer gameMode) {
        this.gameMode = gameMode;
    }

    public d getRoomInfo() {
        return this.roomInfo;
    }

    public void setRoomInfo(d roomInfo) {
        this.roomInfo = roomInfo;
    }

    public Integer getMasterId() {
        return this.masterId;
    }

    public void setMasterId(Integer masterId) {
        this.masterId = masterId;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<PlayerMessage> getPlayers() {
        return this.players;
    }

    public void setPlayers(List<PlayerMessage> players) {
        this.players = players;
    }

    public Integer getCountDown() {
        return this.countDown;
    }

    public void setCountDown(Integer countDown) {
        this.countDown = countDown;
    }

    public d getBettings() {
        return this.bettings;
    }

    public void setBettings(d bettings) {
        this.bettings = bettings;
    }

    public Integer getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getMultiplier() {
        return this.multiplier;
    }

    public void setMultiplier(Integer multiplier) {
        this.multiplier = multiplier;
    }

    /**
     * Reads fields until a 0 tag; list entries are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, RoomStatePacket message) throws IOException {
        // The loop stops on field number 0 before reaching the switch, which is why there is no
        // case 0.
        for (int number = input.a(this); number != 0; number = input.a(this)) {
            switch (number) {
                case 1:
                    message.state = input.f();
                    break;
                case 2:
                    message.gameMode = input.f();
                    break;
                case 3:
                    // A later field 3 replaces roomInfo whole; the two values are not joined.
                    // Field 7 behaves the same way.
                    message.roomInfo = input.l();
                    break;
                case 4:
                    message.masterId = input.f();
                    break;
                case 5:
                    // Null until the first field 5, so a packet without players keeps players null
                    // rather than empty.
                    if (message.players == null) {
                        message.players = new ArrayList<PlayerMessage>();
                    }
                    // Each field 5 occurrence appends one player, and players keep wire order.
                    message.players.add(input.a(null, PlayerMessage.getSchema()));
                    break;
                case 6:
                    message.countDown = input.f();
                    break;
                case 7:
                    message.bettings = input.l();
                    break;
                case 8:
                    message.ownerId = input.f();
                    break;
                case 9:
                    message.multiplier = input.f();
                    break;
                default:
                    // Unknown field numbers go back to the input with this schema, so fields added
                    // by a newer sender do not stop the read.
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * Fields are written in number order and only when set; null list entries are skipped.
     */
    public void writeTo(p output, RoomStatePacket message) throws IOException {
        if (message.state != null) {
            output.a(1, message.state, false);
        }
        if (message.gameMode != null) {
            output.a(2, message.gameMode, false);
        }
        if (message.roomInfo != null) {
            output.a(3, message.roomInfo, false);
        }
        if (message.masterId != null) {
            output.a(4, message.masterId, false);
        }
        if (message.players != null) {
            for (PlayerMessage entry : message.players) {
                // Null players are skipped, so a list of four with one null is written as three
                // field 5 entries.
                if (entry != null) {
                    output.a(5, entry, PlayerMessage.getSchema(), true);
                }
            }
        }
        // Only null leaves field 6 out; a count-down of 0 is still passed to the output.
        if (message.countDown != null) {
            output.a(6, message.countDown, false);
        }
        if (message.bettings != null) {
            output.a(7, message.bettings, false);
        }
        if (message.ownerId != null) {
            output.a(8, message.ownerId, false);
        }
        if (message.multiplier != null) {
            output.a(9, message.multiplier, false);
        }
    }
}
