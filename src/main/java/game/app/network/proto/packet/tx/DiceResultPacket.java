/*
 * Moves one dice result message between a stream and seven nullable fields. mergeFrom takes field
 * numbers from the input until it gets 0 and stores each known number's value in the matching
 * field of the message it was given. writeTo emits each field that is set, with its number. The
 * shared SCHEMA is what getSchema returns and what is passed as this to the input calls, while all
 * data lives in the message argument, so one instance serves every message. The untyped a
 * overloads cast their Object and delegate to these two methods.
 */
package game.app.network.proto.packet.tx;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * TX_FINISH: the roll that ends a round: the three dice packed in 3-bit fields (bits 0-2, 3-5,
 * 6-8), the balance and its sequence after paying out, and the player's win and refund per side.
 * Fields: dice = 1, balance = 2 (int64), balanceSequence = 3, winTai = 4, winXiu = 5,
 * returnTai = 6, returnXiu = 7.
 */
public final class DiceResultPacket implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final DiceResultPacket SCHEMA = new DiceResultPacket();

    private Integer dice;
    /**
     * The only 64-bit field: it is read with input.g_(), where every other field uses input.f().
     */
    private Long balance;
    private Integer balanceSequence;
    private Integer winTai;
    private Integer winXiu;
    private Integer returnTai;
    private Integer returnXiu;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        // The cast throws ClassCastException for a message of any other class, before anything is
        // read.
        mergeFrom(input, (DiceResultPacket) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (DiceResultPacket) message);
    }

    @Override
    public boolean a(Object message) {
        // Returns true with no checks, so a message whose fields are all null passes; getters can
        // return null.
        return true;
    }

    @Override
    public Object e() {
        // Each call gives a new instance with every field null, ready for mergeFrom to fill.
        return new DiceResultPacket();
    }

    public static v<DiceResultPacket> getSchema() {
        // Every call returns the same instance, so calling its setters would change state that all
        // callers share; build messages with e() or new instead.
        return DiceResultPacket.SCHEMA;
    }

    public Integer getDice() {
        return this.dice;
    }

    public void setDice(Integer dice) {
        this.dice = dice;
    }

    public Long getBalance() {
        return this.balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public Integer getBalanceSequence() {
        return this.balanceSequence;
    }

    public void setBalanceSequence(Integer balanceSequence) {
        this.balanceSequence = balanceSequence;
    }

    public Integer getWinTai() {
        return this.winTai;
    }

    public void setWinTai(Integer winTai) {
        this.winTai = winTai;
    }

    public Integer getWinXiu() {
        return this.winXiu;
    }

    public void setWinXiu(Integer winXiu) {
        this.winXiu = winXiu;
    }

    public Integer getReturnTai() {
        return this.returnTai;
    }

    public void setReturnTai(Integer returnTai) {
        this.returnTai = returnTai;
    }

    public Integer getReturnXiu() {
        return this.returnXiu;
    }

    public void setReturnXiu(Integer returnXiu) {
        this.returnXiu = returnXiu;
    }

    /**
     * Reads fields until a 0 tag; unknown tags are skipped.
     */
    public void mergeFrom(m input, DiceResultPacket message) throws IOException {
        // A number that appears twice keeps its later value. Numbers that never appear leave their
        // fields unchanged, so merging into a filled message keeps the old values.
        for (int number = input.a(this); number != 0; number = input.a(this)) {
            switch (number) {
                case 1:
                    message.dice = input.f();
                    break;
                case 2:
                    message.balance = input.g_();
                    break;
                case 3:
                    message.balanceSequence = input.f();
                    break;
                case 4:
                    message.winTai = input.f();
                    break;
                case 5:
                    message.winXiu = input.f();
                    break;
                case 6:
                    message.returnTai = input.f();
                    break;
                case 7:
                    message.returnXiu = input.f();
                    break;
                default:
                    // Any number other than 1 to 7 is handed back to the input together with this
                    // schema instead of being stored.
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, DiceResultPacket message) throws IOException {
        // A null field is left out of the output entirely, so reading the output back gives null
        // for it, not 0.
        if (message.dice != null) {
            output.a(1, message.dice, false);
        }
        if (message.balance != null) {
            output.a(2, message.balance, false);
        }
        if (message.balanceSequence != null) {
            output.a(3, message.balanceSequence, false);
        }
        if (message.winTai != null) {
            output.a(4, message.winTai, false);
        }
        if (message.winXiu != null) {
            output.a(5, message.winXiu, false);
        }
        if (message.returnTai != null) {
            output.a(6, message.returnTai, false);
        }
        if (message.returnXiu != null) {
            output.a(7, message.returnXiu, false);
        }
    }
}
