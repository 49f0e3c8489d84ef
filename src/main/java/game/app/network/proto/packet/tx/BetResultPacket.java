/*
 * Carries the outcome of a tai xiu bet as eight optional scalar fields: per-side stake additions
 * and player counts, a Long balance with its sequence number, and per-side returned totals.
 * mergeFrom loops over field numbers until 0, storing each value and overwriting it on repeats.
 * writeTo emits only the non-null fields, in number order. getSchema returns the shared SCHEMA,
 * whose callbacks delegate to these methods.
 */
package game.app.network.proto.packet.tx;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * TX_BET: a bet taken: the stake added to each side, each side's player count, the balance and its
 * sequence after the bet, and each side's total when it is sent back.
 * Fields: plusTai = 1, taiUserCount = 2, plusXiu = 3, xiuUserCount = 4, balance = 5 (int64),
 * balanceSequence = 6, returnTai = 7, returnXiu = 8.
 */
public final class BetResultPacket implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final BetResultPacket SCHEMA = new BetResultPacket();

    /**
     * The tai and xiu values come in pairs: plusTai and plusXiu, taiUserCount and xiuUserCount,
     * returnTai and returnXiu. Each field is optional on its own, so one side may be null while
     * the other is set.
     */
    private Integer plusTai;
    private Integer taiUserCount;
    private Integer plusXiu;
    private Integer xiuUserCount;
    /**
     * balance is the only Long. It is read through input.g_() while the other seven fields use
     * input.f() into Integers.
     */
    private Long balance;
    private Integer balanceSequence;
    private Integer returnTai;
    private Integer returnXiu;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (BetResultPacket) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (BetResultPacket) message);
    }

    @Override
    public boolean a(Object message) {
        return true;
    }

    @Override
    public Object e() {
        // Returns a new instance with every field null.
        return new BetResultPacket();
    }

    public static v<BetResultPacket> getSchema() {
        return BetResultPacket.SCHEMA;
    }

    public Integer getPlusTai() {
        return this.plusTai;
    }

    public void setPlusTai(Integer plusTai) {
        this.plusTai = plusTai;
    }

    public Integer getTaiUserCount() {
        return this.taiUserCount;
    }

    public void setTaiUserCount(Integer taiUserCount) {
        this.taiUserCount = taiUserCount;
    }

    public Integer getPlusXiu() {
        return this.plusXiu;
    }

    public void setPlusXiu(Integer plusXiu) {
        this.plusXiu = plusXiu;
    }

    public Integer getXiuUserCount() {
        return this.xiuUserCount;
    }

    public void setXiuUserCount(Integer xiuUserCount) {
        this.xiuUserCount = xiuUserCount;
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
    public void mergeFrom(m input, BetResultPacket message) throws IOException {
        // Wire order is free, and a repeated number replaces the earlier value: plusTai 10
        // followed by plusTai 15 leaves 15, not 25.
        for (int number = input.a(this); number != 0; number = input.a(this)) {
            switch (number) {
                case 1:
                    message.plusTai = input.f();
                    break;
                case 2:
                    message.taiUserCount = input.f();
                    break;
                case 3:
                    message.plusXiu = input.f();
                    break;
                case 4:
                    message.xiuUserCount = input.f();
                    break;
                case 5:
                    // Stored in a Long, so this field can hold values outside the int range that
                    // limits the other fields.
                    message.balance = input.g_();
                    break;
                case 6:
                    message.balanceSequence = input.f();
                    break;
                case 7:
                    message.returnTai = input.f();
                    break;
                case 8:
                    message.returnXiu = input.f();
                    break;
                default:
                    // Numbers other than 1 to 8 are passed to input.a(number, this) and kept in no
                    // field; the loop then reads the next number.
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, BetResultPacket message) throws IOException {
        // Each null check keeps an absent field off the output, so a packet with only balance set
        // writes just field 5.
        if (message.plusTai != null) {
            output.a(1, message.plusTai, false);
        }
        if (message.taiUserCount != null) {
            output.a(2, message.taiUserCount, false);
        }
        if (message.plusXiu != null) {
            output.a(3, message.plusXiu, false);
        }
        if (message.xiuUserCount != null) {
            output.a(4, message.xiuUserCount, false);
        }
        if (message.balance != null) {
            output.a(5, message.balance, false);
        }
        if (message.balanceSequence != null) {
            output.a(6, message.balanceSequence, false);
        }
        if (message.returnTai != null) {
            output.a(7, message.returnTai, false);
        }
        if (message.returnXiu != null) {
            output.a(8, message.returnXiu, false);
        }
    }
}
