package game.app.network.proto.packet.lieng;

import game.app.proto.gen.message.common.CardsMessage;
import game.app.proto.gen.message.common.PlayerMessage;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * LIENG_ROOMSTATE: the room state value, the room info (name, id, host), the players, the ids
 * of the ready players, the bet limits (minBet, maxBet of a CardsMessage) and, during play, each
 * player's state.
 * Fields: state = 1, roomInfo = 2, players = 3 (repeated), readyIds = 4 (repeated),
 * betRange = 5, playerStates = 6 (repeated).
 */
public final class RoomStatePacket implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomStatePacket SCHEMA = new RoomStatePacket();

    private Integer state;
    private CardsMessage roomInfo;
    /**
     * A list is created when its first entry is read, so a packet with no entries keeps null, not
     * an empty list.
     */
    private List<PlayerMessage> players;
    private List<Integer> readyIds;
    private CardsMessage betRange;
    private List<PlayerStatePacket> playerStates;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException for any message that is not a RoomStatePacket.
        mergeFrom(input, (RoomStatePacket) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (RoomStatePacket) message);
    }

    @Override
    public boolean a(Object message) {
        // No field is required, so every message passes.
        return true;
    }

    @Override
    public Object e() {
        // Each call returns a fresh, empty RoomStatePacket; the shared SCHEMA is never returned.
        return new RoomStatePacket();
    }

    public static v<RoomStatePacket> getSchema() {
        return RoomStatePacket.SCHEMA;
    }

    public Integer getState() {
        return this.state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public CardsMessage getRoomInfo() {
        return this.roomInfo;
    }

    public void setRoomInfo(CardsMessage roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<PlayerMessage> getPlayers() {
        // Changes made to the returned list change this packet and what writeTo sends.
        return this.players;
    }

    public void setPlayers(List<PlayerMessage> players) {
        // Kept by reference; a later mergeFrom appends to this list instead of replacing it.
        this.players = players;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<Integer> getReadyIds() {
        return this.readyIds;
    }

    public void setReadyIds(List<Integer> readyIds) {
        // Kept by reference; a later mergeFrom appends to this list instead of replacing it.
        this.readyIds = readyIds;
    }

    public CardsMessage getBetRange() {
        return this.betRange;
    }

    public void setBetRange(CardsMessage betRange) {
        this.betRange = betRange;
    }

    /**
     * The live list, null when nothing was read.
     */
    public List<PlayerStatePacket> getPlayerStates() {
        return this.playerStates;
    }

    public void setPlayerStates(List<PlayerStatePacket> playerStates) {
        // Kept by reference; a later mergeFrom appends to this list instead of replacing it.
        this.playerStates = playerStates;
    }

    /**
     * Reads fields until a 0 tag; list entries are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, RoomStatePacket message) throws IOException {
        for (int number = input.a(this); number != 0; number = input.a(this)) {
            switch (number) {
                case 1:
                    message.state = input.f();
                    break;
                case 2:
                    // The current roomInfo is passed in; single fields take the existing value,
                    // list entries take null.
                    message.roomInfo = input.a(message.roomInfo, CardsMessage.getSchema());
                    break;
                case 3:
                    if (message.players == null) {
                        message.players = new ArrayList<PlayerMessage>();
                    }
                    // Each entry starts from null, unlike roomInfo and betRange, which pass the
                    // current value.
                    message.players.add(input.a(null, PlayerMessage.getSchema()));
                    break;
                case 4:
                    if (message.readyIds == null) {
                        message.readyIds = new ArrayList<Integer>();
                    }
                    // Each ready id comes under its own field 4 tag and adds one entry.
                    message.readyIds.add(input.f());
                    break;
                case 5:
                    message.betRange = input.a(message.betRange, CardsMessage.getSchema());
                    break;
                case 6:
                    if (message.playerStates == null) {
                        message.playerStates = new ArrayList<PlayerStatePacket>();
                    }
                    message.playerStates.add(input.a(null, PlayerStatePacket.getSchema()));
                    break;
                default:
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
        if (message.roomInfo != null) {
            output.a(2, message.roomInfo, CardsMessage.getSchema(), false);
        }
        if (message.players != null) {
            for (PlayerMessage entry : message.players) {
                // Null entries are dropped, so a list read back can be shorter than the one
                // written.
                if (entry != null) {
                    // Repeated entries pass true as the last argument; single fields pass false.
                    output.a(3, entry, PlayerMessage.getSchema(), true);
                }
            }
        }
        if (message.readyIds != null) {
            for (Integer id : message.readyIds) {
                // A null id is skipped, the same as a null player.
                if (id != null) {
                    output.a(4, id, true);
                }
            }
        }
        if (message.betRange != null) {
            output.a(5, message.betRange, CardsMessage.getSchema(), false);
        }
        if (message.playerStates != null) {
            for (PlayerStatePacket entry : message.playerStates) {
                // Null entries are dropped, so a list read back can be shorter than the one
                // written.
                if (entry != null) {
                    output.a(6, entry, PlayerStatePacket.getSchema(), true);
                }
            }
        }
    }
}
