package game.app.protocol.data.message.sam;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * SAM_GIVEUP_CMD: a seat passed. Each field is optional.
 * Fields: timeout = 1, noData = 2, roundId = 3, players = 4.
 */
public final class GiveUpMessage implements v<GiveUpMessage> {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final GiveUpMessage SCHEMA = new GiveUpMessage();

    /**
     * All four fields are boxed so null can mean unset; a set 0 or false is still written.
     */
    private Integer timeout;
    private Boolean noData;
    private Integer roundId;
    private FinishedMessage players;

    /**
     * The schema, static so nested messages reach it without an instance; the parser calls it
     * as msg.getSize().
     */
    public static v<GiveUpMessage> getSize() {
        return GiveUpMessage.SCHEMA;
    }

    public Integer getTimeout() {
        return this.timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public Boolean getNoData() {
        return this.noData;
    }

    public void setNoData(Boolean noData) {
        this.noData = noData;
    }

    public Integer getRoundId() {
        return this.roundId;
    }

    public void setRoundId(Integer roundId) {
        this.roundId = roundId;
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
    public void a(m input, GiveUpMessage message) throws IOException {
        int number = input.a(this);
        while (number != 0) {
            switch (number) {
                case 1:
                    message.timeout = input.f();
                    break;
                // Any non-zero value reads as true, so a 2 on the wire becomes true and is later
                // written back as 1.
                case 2:
                    // A bool is a 0/1 varint on the wire, the same as an int32.
                    message.noData = input.f() != 0;
                    break;
                case 3:
                    message.roundId = input.f();
                    break;
                case 4:
                    // The existing players value is passed in, so a repeated tag 4 is handed the
                    // earlier object.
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
    public void a(p output, GiveUpMessage message) throws IOException {
        if (message.timeout != null) {
            output.a(1, message.timeout, false);
        }
        if (message.noData != null) {
            // Only 1 or 0 goes out for the flag, whatever value was read.
            output.a(2, message.noData ? 1 : 0, false);
        }
        if (message.roundId != null) {
            output.a(3, message.roundId, false);
        }
        if (message.players != null) {
            output.a(4, message.players, FinishedMessage.getSize(), false);
        }
    }

    /**
     * No field is required.
     */
    @Override
    public boolean a(GiveUpMessage message) {
        return true;
    }

    /**
     * A fresh message per read; the shared SCHEMA must stay empty because every caller gets that
     * one instance.
     */
    @Override
    public GiveUpMessage e() {
        return new GiveUpMessage();
    }
}
