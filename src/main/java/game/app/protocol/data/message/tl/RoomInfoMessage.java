/*
 * Serves as both the Tien len room-state message and its codec: the static SCHEMA instance reads
 * fields from an m input into a target message and writes a message's set fields to a p output,
 * while e() supplies the empty target to read into. Single fields and four lists share one read
 * loop. Player entries and player states are delegated to the PlayerMessage and
 * PlayerStateMessageTl schemas, and the cards and match result to the CardsMessage and MatchResult
 * schemas. Every field starts null, and a list is built only when its first entry is read.
 */
package game.app.protocol.data.message.tl;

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
 * TL_ROOM_STATE_CMD: the room state id, the room info and the players; during play also
 * the player states, the last move, the own hand and the cards on the table.
 * Fields: value = 1, cards = 2, waitingPlayers = 3, seatedPlayers = 4, winnerSeats = 5, playerStates = 6, matchResult = 7, handCode = 8, discardCode = 9.
 */
public final class RoomInfoMessage implements v<RoomInfoMessage> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomInfoMessage SCHEMA = new RoomInfoMessage();

    private Integer value;
    private CardsMessage cards;
    private List<PlayerMessage> waitingPlayers;
    private List<PlayerMessage> seatedPlayers;
    /**
     * Repeated int field whose entries each travel as their own tag-5 varint. The list has no
     * setter, so outside reading it changes only through the list the getter returns.
     */
    private List<Integer> winnerSeats;
    private List<PlayerStateMessageTl> playerStates;
    private MatchResult matchResult;
    private String handCode;
    private String discardCode;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<RoomInfoMessage> getSize() {
        return RoomInfoMessage.SCHEMA;
    }

    public Integer getValue() {
        return this.value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public CardsMessage getCards() {
        return this.cards;
    }

    public void setCards(CardsMessage cards) {
        this.cards = cards;
    }

    public List<PlayerMessage> getWaitingPlayers() {
        return this.waitingPlayers;
    }

    public void setWaitingPlayers(List<PlayerMessage> waitingPlayers) {
        this.waitingPlayers = waitingPlayers;
    }

    public List<PlayerMessage> getSeatedPlayers() {
        return this.seatedPlayers;
    }

    public void setSeatedPlayers(List<PlayerMessage> seatedPlayers) {
        this.seatedPlayers = seatedPlayers;
    }

    public List<Integer> getWinnerSeats() {
        return this.winnerSeats;
    }

    public List<PlayerStateMessageTl> getPlayerStates() {
        return this.playerStates;
    }

    public void setPlayerStates(List<PlayerStateMessageTl> playerStates) {
        this.playerStates = playerStates;
    }

    public MatchResult getMatchResult() {
        return this.matchResult;
    }

    public void setMatchResult(MatchResult matchResult) {
        this.matchResult = matchResult;
    }

    public String getHandCode() {
        return this.handCode;
    }

    public void setHandCode(String handCode) {
        this.handCode = handCode;
    }

    public String getDiscardCode() {
        return this.discardCode;
    }

    public void setDiscardCode(String discardCode) {
        this.discardCode = discardCode;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended. Unknown tags go back to the input.
     */
    @Override
    public void a(m input, RoomInfoMessage message) throws IOException {
        // input.a(this) yields the next field number and 0 once the message ends, so the loop runs
        // once per field present on the wire, in the order the fields arrive.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.value = input.f();
                    break;
                case 2:
                    // The current value is passed in and the result replaces the field, whereas
                    // the list cases pass null so that each entry becomes its own object.
                    message.cards = input.a(message.cards, CardsMessage.getSchema());
                    break;
                case 3:
                    // Created on the first tag-3 entry, so a message with no waiting players keeps
                    // the field null rather than an empty list; callers of the getter must handle
                    // null.
                    if (message.waitingPlayers == null) {
                        message.waitingPlayers = new ArrayList<PlayerMessage>();
                    }
                    message.waitingPlayers.add(input.a(null, PlayerMessage.getSchema()));
                    break;
                case 4:
                    if (message.seatedPlayers == null) {
                        message.seatedPlayers = new ArrayList<PlayerMessage>();
                    }
                    message.seatedPlayers.add(input.a(null, PlayerMessage.getSchema()));
                    break;
                case 5:
                    if (message.winnerSeats == null) {
                        message.winnerSeats = new ArrayList<Integer>();
                    }
                    // Each tag-5 field appends one int in arrival order: tags 5=2 then 5=0 give
                    // the list [2, 0].
                    message.winnerSeats.add(input.f());
                    break;
                case 6:
                    if (message.playerStates == null) {
                        message.playerStates = new ArrayList<PlayerStateMessageTl>();
                    }
                    message.playerStates.add(input.a(null, PlayerStateMessageTl.getSize()));
                    break;
                case 7:
                    message.matchResult = input.a(message.matchResult, MatchResult.getSchema());
                    break;
                case 8:
                    message.handCode = input.k();
                    break;
                case 9:
                    message.discardCode = input.k();
                    break;
                default:
                    // Numbers this class does not know are handed back with this schema, and the
                    // loop then continues with the next field.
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
    public void a(p output, RoomInfoMessage message) throws IOException {
        if (message.value != null) {
            output.a(1, message.value, false);
        }
        if (message.cards != null) {
            output.a(2, message.cards, CardsMessage.getSchema(), false);
        }
        // Each list entry is written under the list's field number with the last argument true,
        // while single fields pass false; a list [a, null, b] writes two tag-3 fields and reads
        // back as a list of size 2.
        if (message.waitingPlayers != null) {
            for (PlayerMessage entry : message.waitingPlayers) {
                if (entry != null) {
                    output.a(3, entry, PlayerMessage.getSchema(), true);
                }
            }
        }
        if (message.seatedPlayers != null) {
            for (PlayerMessage entry : message.seatedPlayers) {
                if (entry != null) {
                    output.a(4, entry, PlayerMessage.getSchema(), true);
                }
            }
        }
        if (message.winnerSeats != null) {
            for (Integer entry : message.winnerSeats) {
                if (entry != null) {
                    // Entries are unboxed only after the null check, so a null in the list is
                    // dropped rather than unboxed.
                    output.a(5, entry.intValue(), true);
                }
            }
        }
        if (message.playerStates != null) {
            for (PlayerStateMessageTl entry : message.playerStates) {
                if (entry != null) {
                    output.a(6, entry, PlayerStateMessageTl.getSize(), true);
                }
            }
        }
        if (message.matchResult != null) {
            output.a(7, message.matchResult, MatchResult.getSchema(), false);
        }
        if (message.handCode != null) {
            output.a(8, message.handCode, false);
        }
        if (message.discardCode != null) {
            output.a(9, message.discardCode, false);
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(RoomInfoMessage message) {
        // Always true, so any mix of unset fields passes, including a message with none set.
        return true;
    }

    @Override
    public RoomInfoMessage e() {
        // Returns a new empty message on each call, distinct from SCHEMA.
        return new RoomInfoMessage();
    }
}
