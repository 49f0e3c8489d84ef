/*
 * Moves a Phom table state between message objects and a numbered-field stream: mergeFrom fills an
 * instance from the numbers the input yields, and writeTo emits each set field under the same
 * number. The two ladders must keep matching numbers, or a round trip lands values in the wrong
 * fields. The shared SCHEMA is what getSchema returns, and its untyped callbacks cast and forward
 * to the typed methods. Nested values such as room info, players, seats and the last discard go
 * through their own classes' schemas. Reading merges into the given instance without clearing it,
 * so a reused object keeps earlier values for fields absent from the input.
 */
package game.app.proto.gen.message.phom;

import game.app.proto.gen.message.common.CardsMessage;
import game.app.proto.gen.message.common.MatchResult;
import game.app.proto.gen.message.common.PlayerMessage;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * PH_ROOM_STATE_CMD: the table state on joining: state, bet, room info, players, waiting players,
 * ready seats, seats in play, the last discard, the turn phase and the discard pile.
 * Fields: state = 1, bet = 2, roomInfo = 3, players = 4, waitingPlayers = 5, readySeats = 6,
 * seats = 7, lastDiscard = 8, turnPhase = 9, discardPile = 10.
 */
public final class RoomStateMessage implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomStateMessage SCHEMA = new RoomStateMessage();

    private Integer state;
    private Integer bet;
    private CardsMessage roomInfo;
    /**
     * Players and waiting players share the PlayerMessage type; on the wire only their numbers, 4
     * and 5, tell them apart.
     */
    private List<PlayerMessage> players;
    private List<PlayerMessage> waitingPlayers;
    /**
     * Holds plain seat numbers, unlike the other lists, which hold nested messages.
     */
    private List<Integer> readySeats;
    private List<RoomPlayerInfo> seats;
    private MatchResult lastDiscard;
    private Integer turnPhase;
    private String discardPile;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException if the object passed is of another type.
        mergeFrom(input, (RoomStateMessage) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (RoomStateMessage) message);
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(Object message) {
        return true;
    }

    @Override
    public Object e() {
        // Returns a new empty instance on every call, unlike getSchema, which always returns the
        // one shared object.
        return new RoomStateMessage();
    }

    public static v<RoomStateMessage> getSchema() {
        // Every caller gets the same object; its methods only touch the message passed to them,
        // never their own fields.
        return RoomStateMessage.SCHEMA;
    }

    public Integer getState() {
        return this.state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getBet() {
        return this.bet;
    }

    public void setBet(Integer bet) {
        this.bet = bet;
    }

    public CardsMessage getRoomInfo() {
        return this.roomInfo;
    }

    public void setRoomInfo(CardsMessage roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * The getters return the live list, not a copy, so changing it changes what writeTo emits.
     */
    public List<PlayerMessage> getPlayers() {
        return this.players;
    }

    public void setPlayers(List<PlayerMessage> players) {
        this.players = players;
    }

    public List<PlayerMessage> getWaitingPlayers() {
        return this.waitingPlayers;
    }

    public void setWaitingPlayers(List<PlayerMessage> waitingPlayers) {
        this.waitingPlayers = waitingPlayers;
    }

    public List<Integer> getReadySeats() {
        return this.readySeats;
    }

    public void setReadySeats(List<Integer> readySeats) {
        this.readySeats = readySeats;
    }

    public List<RoomPlayerInfo> getSeats() {
        return this.seats;
    }

    public void setSeats(List<RoomPlayerInfo> seats) {
        this.seats = seats;
    }

    public MatchResult getLastDiscard() {
        return this.lastDiscard;
    }

    public void setLastDiscard(MatchResult lastDiscard) {
        this.lastDiscard = lastDiscard;
    }

    public Integer getTurnPhase() {
        return this.turnPhase;
    }

    public void setTurnPhase(Integer turnPhase) {
        this.turnPhase = turnPhase;
    }

    public String getDiscardPile() {
        return this.discardPile;
    }

    public void setDiscardPile(String discardPile) {
        this.discardPile = discardPile;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended.
     */
    public void mergeFrom(m input, RoomStateMessage message) throws IOException {
        // The first number is fetched before the loop, and each pass fetches the next one at its
        // end, so a leading 0 returns at once with nothing set.
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.state = input.f();
                    break;
                case 2:
                    message.bet = input.f();
                    break;
                case 3:
                    // The current value is passed in and replaced by whatever comes back.
                    message.roomInfo = input.a(message.roomInfo, CardsMessage.getSchema());
                    break;
                case 4:
                    // The list is created only on the first entry; a list already set via
                    // setPlayers is appended to, so reading two entries numbered 4 into a message
                    // holding one player leaves three.
                    if (message.players == null) {
                        message.players = new ArrayList<PlayerMessage>();
                    }
                    // Passing null builds each entry as a new object instead of merging into an
                    // earlier one.
                    message.players.add(input.a(null, PlayerMessage.getSchema()));
                    break;
                case 5:
                    if (message.waitingPlayers == null) {
                        message.waitingPlayers = new ArrayList<PlayerMessage>();
                    }
                    message.waitingPlayers.add(input.a(null, PlayerMessage.getSchema()));
                    break;
                case 6:
                    if (message.readySeats == null) {
                        message.readySeats = new ArrayList<Integer>();
                    }
                    message.readySeats.add(input.f());
                    break;
                case 7:
                    if (message.seats == null) {
                        message.seats = new ArrayList<RoomPlayerInfo>();
                    }
                    message.seats.add(input.a(null, RoomPlayerInfo.getSchema()));
                    break;
                case 8:
                    message.lastDiscard = input.a(message.lastDiscard, MatchResult.getSchema());
                    break;
                case 9:
                    message.turnPhase = input.f();
                    break;
                case 10:
                    message.discardPile = input.k();
                    break;
                default:
                    // Unknown numbers are handed back to the input with this schema, so fields
                    // this class lacks don't end the loop.
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * Fields are written in number order and only when set; null list entries are skipped.
     */
    public void writeTo(p output, RoomStateMessage message) throws IOException {
        if (message.state != null) {
            output.a(1, message.state, false);
        }
        if (message.bet != null) {
            output.a(2, message.bet, false);
        }
        if (message.roomInfo != null) {
            output.a(3, message.roomInfo, CardsMessage.getSchema(), false);
        }
        // Each list entry is written separately under the list's number with the flag true, while
        // single fields pass false.
        if (message.players != null) {
            for (PlayerMessage entry : message.players) {
                if (entry != null) {
                    output.a(4, entry, PlayerMessage.getSchema(), true);
                }
            }
        }
        if (message.waitingPlayers != null) {
            for (PlayerMessage entry : message.waitingPlayers) {
                if (entry != null) {
                    output.a(5, entry, PlayerMessage.getSchema(), true);
                }
            }
        }
        if (message.readySeats != null) {
            for (Integer entry : message.readySeats) {
                if (entry != null) {
                    // Nulls are filtered first, so intValue never unboxes null; readySeats of [0,
                    // null, 2] writes two entries under 6.
                    output.a(6, entry.intValue(), true);
                }
            }
        }
        if (message.seats != null) {
            for (RoomPlayerInfo entry : message.seats) {
                if (entry != null) {
                    output.a(7, entry, RoomPlayerInfo.getSchema(), true);
                }
            }
        }
        if (message.lastDiscard != null) {
            output.a(8, message.lastDiscard, MatchResult.getSchema(), false);
        }
        if (message.turnPhase != null) {
            output.a(9, message.turnPhase, false);
        }
        // The discard pile, number 10, is written last, matching the read order.
        if (message.discardPile != null) {
            output.a(10, message.discardPile, false);
        }
    }
}
