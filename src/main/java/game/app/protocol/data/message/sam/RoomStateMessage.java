package game.app.protocol.data.message.sam;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * SAM_THROWCARD_CMD: the seat that played and its cards, then the next turn, the
 * round-finished flag and, at the end of a match, the seats' results.
 * Fields: roundId = 1, cards = 2, timeout = 3, finished = 4, players = 5.
 */
public final class RoomStateMessage implements v<RoomStateMessage> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomStateMessage SCHEMA = new RoomStateMessage();

    /**
     * Each field is boxed and optional; null is never written and reads back as null, while 0 or
     * false is written.
     */
    private Integer roundId;
    private String cards;
    private Integer timeout;
    private Boolean finished;
    private FinishedMessage players;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<RoomStateMessage> getSize() {
        return RoomStateMessage.SCHEMA;
    }

    public Integer getRoundId() {
        return this.roundId;
    }

    public void setRoundId(Integer roundId) {
        this.roundId = roundId;
    }

    public String getCards() {
        return this.cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public Integer getTimeout() {
        return this.timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public Boolean getFinished() {
        return this.finished;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }

    public FinishedMessage getPlayers() {
        return this.players;
    }

    public void setPlayers(FinishedMessage players) {
        this.players = players;
    }

    /**
     * Reads fields until a 0 tag; a repeated tag overwrites the earlier value. Unknown tags go
     * back to the input.
     */
    @Override
    public void a(m input, RoomStateMessage message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    // A repeated tag overwrites: roundId tags with 3 then 4 leave 4.
                    message.roundId = input.f();
                    break;
                case 2:
                    message.cards = input.k();
                    break;
                case 3:
                    message.timeout = input.f();
                    break;
                // A non-zero value reads as finished, so 2 becomes true and goes out as 1.
                case 4:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.finished = input.f() != 0;
                    break;
                case 5:
                    // The current players value is passed in, so a second tag 5 is handed the
                    // object from the first rather than a new one.
                    message.players = input.a(message.players, FinishedMessage.getSize());
                    break;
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
    @Override
    public void a(p output, RoomStateMessage message) throws IOException {
        // Output order is fixed at 1 to 5 whatever the read order was.
        if (message.roundId != null) {
            output.a(1, message.roundId, false);
        }
        if (message.cards != null) {
            output.a(2, message.cards, false);
        }
        if (message.timeout != null) {
            output.a(3, message.timeout, false);
        }
        if (message.finished != null) {
            output.a(4, message.finished ? 1 : 0, false);
        }
        if (message.players != null) {
            output.a(5, message.players, FinishedMessage.getSize(), false);
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(RoomStateMessage message) {
        return true;
    }

    /**
     * Returns a new message for each read; filling SCHEMA would put data into the one instance
     * every caller shares.
     */
    @Override
    public RoomStateMessage e() {
        return new RoomStateMessage();
    }
}
