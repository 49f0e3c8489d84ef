/*
 * Moves a Sam room state between a Java object and the wire through the io.b schema interface. The
 * parser gets the shared SCHEMA from getSize(), makes an empty body with e(), then fills it with
 * a(m, ...), while a(p, ...) writes it back under the same field numbers. Nested values are read
 * and written through their own schemas: the room cards, the common player entries, the player
 * states and the match result. So a field number here must stay paired with the schema of the type
 * it carries.
 */
package game.app.protocol.data.message.sam;

import game.app.proto.gen.message.common.CardsMessage;
import game.app.proto.gen.message.common.MatchResult;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * SAM_ROOM_STATE_CMD: the room state id, the room info and the players; during play also
 * the player states, the last move, the own hand, the cards on the table, a score and the
 * seconds left to announce Sam.
 * Fields: value = 1, cards = 2, waitingPlayers = 3, seatedPlayers = 4, winnerSeats = 5, playerStates = 6, matchResult = 7, handCode = 8, playedCode = 9, score = 10, timeout = 11.
 */
public final class RoomStateMessageBody implements v<RoomStateMessageBody> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomStateMessageBody SCHEMA = new RoomStateMessageBody();

    /**
     * Every field is a boxed type or a reference, so null means the field was absent and is not
     * written; a set 0 or an empty string is still written.
     */
    private Integer value;
    private CardsMessage cards;
    private List<game.app.proto.gen.message.common.PlayerMessage> waitingPlayers;
    private List<game.app.proto.gen.message.common.PlayerMessage> seatedPlayers;
    /**
     * Filled by reading tag 5, one Integer appended per tag; a read never replaces the list.
     */
    private List<Integer> winnerSeats;
    private List<PlayerStateMessage> playerStates;
    private MatchResult matchResult;
    private String handCode;
    private String playedCode;
    private Integer score;
    private Integer timeout;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<RoomStateMessageBody> getSize() {
        return RoomStateMessageBody.SCHEMA;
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

    /**
     * Setting null drops the field from the next write.
     */
    public void setCards(CardsMessage cards) {
        this.cards = cards;
    }

    /**
     * The list getters return the held list itself, so adding to it changes what a later write
     * sends.
     */
    public List<game.app.proto.gen.message.common.PlayerMessage> getWaitingPlayers() {
        return this.waitingPlayers;
    }

    public void setWaitingPlayers(List<game.app.proto.gen.message.common.PlayerMessage> waitingPlayers) {
        this.waitingPlayers = waitingPlayers;
    }

    public List<game.app.proto.gen.message.common.PlayerMessage> getSeatedPlayers() {
        return this.seatedPlayers;
    }

    public void setSeatedPlayers(List<game.app.proto.gen.message.common.PlayerMessage> seatedPlayers) {
        this.seatedPlayers = seatedPlayers;
    }

    public List<Integer> getWinnerSeats() {
        return this.winnerSeats;
    }

    public List<PlayerStateMessage> getPlayerStates() {
        return this.playerStates;
    }

    public void setPlayerStates(List<PlayerStateMessage> playerStates) {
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

    public String getPlayedCode() {
        return this.playedCode;
    }

    public void setPlayedCode(String playedCode) {
        this.playedCode = playedCode;
    }

    public Integer getScore() {
        return this.score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getTimeout() {
        return this.timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag of a single field overwrites it, while list
     * entries are appended. Unknown tags go back to the input.
     */
    @Override
    public void a(m input, RoomStateMessageBody message) throws IOException {
        // The first tag is read before the loop and each case falls through to the read at the
        // bottom, so a 0 tag at once leaves every field as it was.
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.value = input.f();
                    break;
                case 2:
                    // The current value is passed in and the returned object replaces the field;
                    // the match result at tag 7 is handled the same way.
                    message.cards = input.a(message.cards, CardsMessage.getSchema());
                    break;
                case 3:
                    // A list is created only at its first entry, so a body with no tag-3 entries
                    // keeps a null list, never an empty one. Reading into a body that already
                    // holds entries appends to them: an existing [A] plus wire entries B and C
                    // gives [A, B, C].
                    if (message.waitingPlayers == null) {
                        message.waitingPlayers = new ArrayList<game.app.proto.gen.message.common.PlayerMessage>();
                    }
                    // Null is passed so that each entry is read into a new player object rather
                    // than into an earlier one.
                    message.waitingPlayers.add(input.a(null, game.app.proto.gen.message.common.PlayerMessage.getSchema()));
                    break;
                case 4:
                    if (message.seatedPlayers == null) {
                        message.seatedPlayers = new ArrayList<game.app.proto.gen.message.common.PlayerMessage>();
                    }
                    message.seatedPlayers.add(input.a(null, game.app.proto.gen.message.common.PlayerMessage.getSchema()));
                    break;
                case 5:
                    if (message.winnerSeats == null) {
                        message.winnerSeats = new ArrayList<Integer>();
                    }
                    message.winnerSeats.add(input.f());
                    break;
                case 6:
                    if (message.playerStates == null) {
                        message.playerStates = new ArrayList<PlayerStateMessage>();
                    }
                    message.playerStates.add(input.a(null, PlayerStateMessage.getSize()));
                    break;
                case 7:
                    message.matchResult = input.a(message.matchResult, MatchResult.getSchema());
                    break;
                case 8:
                    message.handCode = input.k();
                    break;
                case 9:
                    message.playedCode = input.k();
                    break;
                case 10:
                    message.score = input.f();
                    break;
                case 11:
                    message.timeout = input.f();
                    break;
                default:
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
    public void a(p output, RoomStateMessageBody message) throws IOException {
        if (message.value != null) {
            output.a(1, message.value, false);
        }
        if (message.cards != null) {
            output.a(2, message.cards, CardsMessage.getSchema(), false);
        }
        // Each list entry goes out under the same field number with true as the last argument,
        // while single fields pass false. Reading appends entries in the order their tags arrive.
        if (message.waitingPlayers != null) {
            for (game.app.proto.gen.message.common.PlayerMessage entry : message.waitingPlayers) {
                if (entry != null) {
                    output.a(3, entry, game.app.proto.gen.message.common.PlayerMessage.getSchema(), true);
                }
            }
        }
        if (message.seatedPlayers != null) {
            for (game.app.proto.gen.message.common.PlayerMessage entry : message.seatedPlayers) {
                if (entry != null) {
                    output.a(4, entry, game.app.proto.gen.message.common.PlayerMessage.getSchema(), true);
                }
            }
        }
        // Entries are Integer objects, so a null one is skipped before intValue() would unbox it
        // and throw a NullPointerException.
        if (message.winnerSeats != null) {
            for (Integer entry : message.winnerSeats) {
                if (entry != null) {
                    output.a(5, entry.intValue(), true);
                }
            }
        }
        if (message.playerStates != null) {
            for (PlayerStateMessage entry : message.playerStates) {
                if (entry != null) {
                    output.a(6, entry, PlayerStateMessage.getSize(), true);
                }
            }
        }
        if (message.matchResult != null) {
            output.a(7, message.matchResult, MatchResult.getSchema(), false);
        }
        if (message.handCode != null) {
            output.a(8, message.handCode, false);
        }
        if (message.playedCode != null) {
            output.a(9, message.playedCode, false);
        }
        if (message.score != null) {
            output.a(10, message.score, false);
        }
        if (message.timeout != null) {
            output.a(11, message.timeout, false);
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(RoomStateMessageBody message) {
        // Returns true for any body, even one with every field null.
        return true;
    }

    @Override
    public RoomStateMessageBody e() {
        // Returns a new empty body on each call, so parsed data goes into its own object and never
        // into the shared SCHEMA.
        return new RoomStateMessageBody();
    }
}
