/*
 * Carries the bacay room state between its Java fields and protostuff's stream, with the Schema
 * callbacks handing on to mergeFrom and writeTo. The static SCHEMA instance serves as the schema
 * for every message of this type. mergeFrom fills the message it is passed and reads owner,
 * players and seats through the schemas of OwnerMessage, PlayerMessage and PlayerSeatEntry.
 * players, activeSeats and seats are created on their first tag and grow by one entry per tag.
 * writeTo emits only non-null fields, so anything unset is absent on the wire and null again after
 * reading back.
 */
package game.app.proto.message.game.bacay;

import game.app.proto.gen.message.common.OwnerMessage;
import game.app.proto.gen.message.common.PlayerMessage;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * BACAY_ROOM_STATE_CMD: the room state code, the owner, the players, the countdown, the
 * active seats, four scores, the seats in play and the chuong mask.
 * Fields: roomState = 1, owner = 2, players = 3, countdown = 4, activeSeats = 5, first = 6, second = 7, third = 8, fourth = 9, seats = 10, chuongMask = 11.
 */
public final class RoomStateMessage implements v<RoomStateMessage> {
    /**
     * The callbacks write only into the message passed to them and never into this instance, so
     * sharing it as the schema for all reads and writes keeps it empty.
     */
    static final RoomStateMessage SCHEMA = new RoomStateMessage();

    private Integer roomState;
    private OwnerMessage owner;
    /**
     * Stays null until the first tag 3 is read or setPlayers is called; the setter keeps the list
     * it is given, so a later read appends into that same list.
     */
    private List<PlayerMessage> players;
    private Integer countdown;
    /**
     * Holds one Integer per tag 5 field in arrival order; reading the values 3, 1 and 4 under tag
     * 5 gives [3, 1, 4].
     */
    private List<Integer> activeSeats;
    private Integer first;
    private Integer second;
    private Integer third;
    private Integer fourth;
    private List<PlayerSeatEntry> seats;
    private Integer chuongMask;

    /**
     * The schema, under the name BacayMessageParser calls; static, so nested messages reach it
     * without an instance.
     */
    public static v<RoomStateMessage> getFieldId() {
        return SCHEMA;
    }

    public Integer getRoomState() {
        return this.roomState;
    }

    public void setRoomState(Integer roomState) {
        this.roomState = roomState;
    }

    public OwnerMessage getOwner() {
        return this.owner;
    }

    public void setOwner(OwnerMessage owner) {
        this.owner = owner;
    }

    public List<PlayerMessage> getPlayers() {
        return this.players;
    }

    public void setPlayers(List<PlayerMessage> players) {
        this.players = players;
    }

    public Integer getCountdown() {
        return this.countdown;
    }

    public void setCountdown(Integer countdown) {
        this.countdown = countdown;
    }

    public List<Integer> getActiveSeats() {
        return this.activeSeats;
    }

    public void setActiveSeats(List<Integer> activeSeats) {
        this.activeSeats = activeSeats;
    }

    public Integer getFirst() {
        return this.first;
    }

    public void setFirst(Integer first) {
        this.first = first;
    }

    public Integer getSecond() {
        return this.second;
    }

    public void setSecond(Integer second) {
        this.second = second;
    }

    public Integer getThird() {
        return this.third;
    }

    public void setThird(Integer third) {
        this.third = third;
    }

    public Integer getFourth() {
        return this.fourth;
    }

    public void setFourth(Integer fourth) {
        this.fourth = fourth;
    }

    public List<PlayerSeatEntry> getSeats() {
        return this.seats;
    }

    public void setSeats(List<PlayerSeatEntry> seats) {
        this.seats = seats;
    }

    public Integer getChuongMask() {
        return this.chuongMask;
    }

    // Schema callbacks in protostuff's short names, handing on to the named methods below.
    @Override
    public void a(m input, RoomStateMessage message) throws IOException {
        mergeFrom(input, message);
    }

    @Override
    public void a(p output, RoomStateMessage message) throws IOException {
        writeTo(output, message);
    }

    @Override
    public RoomStateMessage e() {
        // Returns a new message with every field null, ready for mergeFrom to fill.
        return new RoomStateMessage();
    }

    @Override
    public boolean a(RoomStateMessage message) {
        // Every message passes whatever its fields hold, so nothing is required before writing.
        return true;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, list entries
     * are appended, unknown tags are skipped.
     */
    public void mergeFrom(m input, RoomStateMessage message) throws IOException {
        // Reading starts with the first tag; a 0 tag, even one read straight away, ends the loop
        // and leaves the message as it was.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.roomState = input.f();
                    break;
                case 2:
                    // The current owner is handed in as the read's starting value, whereas list
                    // entries at cases 3 and 10 pass null.
                    message.owner = input.a(message.owner, OwnerMessage.getSchema());
                    break;
                case 3:
                    if (message.players == null) {
                        message.players = new ArrayList<>();
                    }
                    // Each tag 3 field adds one player, so three such fields in a row give a list
                    // of three in that order.
                    message.players.add(input.a(null, PlayerMessage.getSchema()));
                    break;
                case 4:
                    message.countdown = input.f();
                    break;
                case 5:
                    if (message.activeSeats == null) {
                        message.activeSeats = new ArrayList<>();
                    }
                    message.activeSeats.add(input.f());
                    break;
                case 6:
                    message.first = input.f();
                    break;
                case 7:
                    message.second = input.f();
                    break;
                case 8:
                    message.third = input.f();
                    break;
                case 9:
                    message.fourth = input.f();
                    break;
                case 10:
                    if (message.seats == null) {
                        message.seats = new ArrayList<>();
                    }
                    message.seats.add(input.a(null, PlayerSeatEntry.getFieldId()));
                    break;
                case 11:
                    message.chuongMask = input.f();
                    break;
                default:
                    // Any other tag, such as 12, is handed back to the input with this schema, and
                    // no field of the message changes.
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, RoomStateMessage message) throws IOException {
        if (message.roomState != null) {
            // A null check on every field means an unset value is not written at all, and since
            // mergeFrom only sets what it reads, the field is null again on the other side.
            output.a(1, message.roomState, false);
        }
        if (message.owner != null) {
            output.a(2, message.owner, OwnerMessage.getSchema(), false);
        }
        if (message.players != null) {
            for (PlayerMessage entry : message.players) {
                // Each player goes out as its own tag 3 field, which mergeFrom appends one at a
                // time, so list order survives; an empty list writes nothing and reads back as
                // null, not empty.
                output.a(3, entry, PlayerMessage.getSchema(), true);
            }
        }
        if (message.countdown != null) {
            output.a(4, message.countdown, false);
        }
        if (message.activeSeats != null) {
            for (Integer entry : message.activeSeats) {
                output.a(5, entry, true);
            }
        }
        if (message.first != null) {
            output.a(6, message.first, false);
        }
        if (message.second != null) {
            output.a(7, message.second, false);
        }
        if (message.third != null) {
            output.a(8, message.third, false);
        }
        if (message.fourth != null) {
            output.a(9, message.fourth, false);
        }
        if (message.seats != null) {
            for (PlayerSeatEntry entry : message.seats) {
                // Seats follow the same pattern as players under tag 10, using PlayerSeatEntry's
                // schema on both sides.
                output.a(10, entry, PlayerSeatEntry.getFieldId(), true);
            }
        }
        if (message.chuongMask != null) {
            output.a(11, message.chuongMask, false);
        }
    }
}
