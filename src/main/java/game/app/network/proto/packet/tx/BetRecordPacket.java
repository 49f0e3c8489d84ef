/*
 * Holds one tai xiu history entry as nine optional scalars: seven Integers, one Long and one
 * Boolean. mergeFrom reads field numbers until 0 and stores each value, turning field 3's integer
 * into a Boolean. writeTo emits only the non-null fields in number order. Every getter returns a
 * boxed value that may be null.
 */
package game.app.network.proto.packet.tx;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * One entry of the player's tai xiu history (TX_LOGS): the round, when the bet was placed, whether
 * it won, the stake, the side, the payout, the balance after it, its sequence and its rank.
 * Fields: playerId = 1, betTime = 2 (int64), win = 3 (bool, read as a varint), amount = 4,
 * side = 5, payout = 6, balanceAfter = 7, seq = 8, rank = 9.
 */
public final class BetRecordPacket implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final BetRecordPacket SCHEMA = new BetRecordPacket();

    /**
     * Boxed types let null stand for a field that was not received. Unboxing a getter's result
     * without a check throws NullPointerException when that field was absent.
     */
    private Integer playerId;
    /**
     * betTime is the only Long here; it is read through input.g_() instead of input.f(), and its
     * result is assigned to this field.
     */
    private Long betTime;
    /**
     * win travels as an integer, not as a boolean; mergeFrom and writeTo convert it in both
     * directions.
     */
    private Boolean win;
    private Integer amount;
    private Integer side;
    private Integer payout;
    private Integer balanceAfter;
    private Integer seq;
    private Integer rank;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (BetRecordPacket) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (BetRecordPacket) message);
    }

    @Override
    public boolean a(Object message) {
        return true;
    }

    @Override
    public Object e() {
        return new BetRecordPacket();
    }

    public static v<BetRecordPacket> getSchema() {
        return BetRecordPacket.SCHEMA;
    }

    public Integer getPlayerId() {
        return this.playerId;
    }

    public void setPlayerId(Integer playerId) {
        this.playerId = playerId;
    }

    public Long getBetTime() {
        return this.betTime;
    }

    public void setBetTime(Long betTime) {
        this.betTime = betTime;
    }

    public Boolean getWin() {
        return this.win;
    }

    public void setWin(Boolean win) {
        this.win = win;
    }

    public Integer getAmount() {
        return this.amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getSide() {
        return this.side;
    }

    public void setSide(Integer side) {
        this.side = side;
    }

    public Integer getPayout() {
        return this.payout;
    }

    public void setPayout(Integer payout) {
        this.payout = payout;
    }

    public Integer getBalanceAfter() {
        return this.balanceAfter;
    }

    public void setBalanceAfter(Integer balanceAfter) {
        this.balanceAfter = balanceAfter;
    }

    public Integer getSeq() {
        return this.seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public Integer getRank() {
        return this.rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    /**
     * Reads fields until a 0 tag; unknown tags are skipped.
     */
    public void mergeFrom(m input, BetRecordPacket message) throws IOException {
        // Fields may come in any order, and a repeated number overwrites the earlier value: amount
        // 100 followed by amount 200 leaves 200.
        for (int number = input.a(this); number != 0; number = input.a(this)) {
            switch (number) {
                case 1:
                    message.playerId = input.f();
                    break;
                case 2:
                    message.betTime = input.g_();
                    break;
                case 3:
                    // Any nonzero value becomes true: 1 and 5 both give true, and 0 gives false.
                    // The number read is not kept.
                    message.win = input.f() != 0;
                    break;
                case 4:
                    message.amount = input.f();
                    break;
                case 5:
                    message.side = input.f();
                    break;
                case 6:
                    message.payout = input.f();
                    break;
                case 7:
                    message.balanceAfter = input.f();
                    break;
                case 8:
                    message.seq = input.f();
                    break;
                case 9:
                    message.rank = input.f();
                    break;
                default:
                    // Unknown numbers go to input.a(number, this) and are stored in no field.
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, BetRecordPacket message) throws IOException {
        // Absent fields are left out entirely, so a record with only amount set writes a single
        // field 4.
        if (message.playerId != null) {
            output.a(1, message.playerId, false);
        }
        if (message.betTime != null) {
            output.a(2, message.betTime, false);
        }
        if (message.win != null) {
            // true is sent as 1 and false as 0, so a record read with a wire value of 5 is written
            // back as 1.
            output.a(3, message.win ? 1 : 0, false);
        }
        if (message.amount != null) {
            output.a(4, message.amount, false);
        }
        if (message.side != null) {
            output.a(5, message.side, false);
        }
        if (message.payout != null) {
            output.a(6, message.payout, false);
        }
        if (message.balanceAfter != null) {
            output.a(7, message.balanceAfter, false);
        }
        if (message.seq != null) {
            output.a(8, message.seq, false);
        }
        if (message.rank != null) {
            output.a(9, message.rank, false);
        }
    }
}
