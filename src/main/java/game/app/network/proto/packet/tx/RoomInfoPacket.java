package game.app.network.proto.packet.tx;

import io.b.m;
import io.b.p;
import io.b.v;

import java.io.IOException;

/**
 * Tai xiu room state, sent on joining (TX_JOIN), during a round (TX_UPDATE) and when a round
 * starts (TX_NEW): the round id, each side's total and player count, the seconds left, the
 * player's own stakes on tai (status) and xiu (round), the packed dice of the last roll (minBet)
 * and the last results as bits (diceBits, 0 = tai).
 * Fields: roundId = 1, totalTai = 2, taiUserCount = 3, totalXiu = 4, xiuUserCount = 5,
 * remainSeconds = 6, status = 7, round = 8, minBet = 9, diceBits = 10.
 */
public final class RoomInfoPacket implements v {
    /**
     * Shared instance handed out as the schema; it holds no data of its own.
     */
    static final RoomInfoPacket SCHEMA = new RoomInfoPacket();

    private Integer roundId;
    /**
     * Side totals are int32 here, unlike the 64-bit balance in DiceResultPacket.
     */
    private Integer totalTai;
    private Integer taiUserCount;
    private Integer totalXiu;
    private Integer xiuUserCount;
    private Integer remainSeconds;
    /**
     * On the wire only the numbers 7, 8 and 9 matter. Whatever their names say, status, round and
     * minBet carry the tai stake, the xiu stake and the packed dice, as the class comment gives.
     */
    private Integer status;
    private Integer round;
    /**
     * Same packing as the dice in DiceResultPacket: three 3-bit fields, so 1, 1 and 4 give 1 + 8 +
     * 256 = 265.
     */
    private Integer minBet;
    /**
     * One bit per past result in an int, so at most 32 results fit; a 0 bit is tai.
     */
    private Integer diceBits;

    // Untyped schema callbacks delegating to the typed methods below.
    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (RoomInfoPacket) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (RoomInfoPacket) message);
    }

    @Override
    public boolean a(Object message) {
        // No field is required, so a packet with every field null is accepted and writes nothing.
        return true;
    }

    @Override
    public Object e() {
        // A fresh instance for each message keeps decoded data out of SCHEMA.
        return new RoomInfoPacket();
    }

    public static v<RoomInfoPacket> getSchema() {
        return RoomInfoPacket.SCHEMA;
    }

    public Integer getRoundId() {
        return this.roundId;
    }

    public void setRoundId(Integer roundId) {
        this.roundId = roundId;
    }

    public Integer getTotalTai() {
        return this.totalTai;
    }

    public void setTotalTai(Integer totalTai) {
        this.totalTai = totalTai;
    }

    public Integer getTaiUserCount() {
        return this.taiUserCount;
    }

    public void setTaiUserCount(Integer taiUserCount) {
        this.taiUserCount = taiUserCount;
    }

    public Integer getTotalXiu() {
        return this.totalXiu;
    }

    public void setTotalXiu(Integer totalXiu) {
        this.totalXiu = totalXiu;
    }

    public Integer getXiuUserCount() {
        return this.xiuUserCount;
    }

    public void setXiuUserCount(Integer xiuUserCount) {
        this.xiuUserCount = xiuUserCount;
    }

    public Integer getRemainSeconds() {
        return this.remainSeconds;
    }

    public void setRemainSeconds(Integer remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getRound() {
        return this.round;
    }

    public void setRound(Integer round) {
        this.round = round;
    }

    public Integer getMinBet() {
        return this.minBet;
    }

    public void setMinBet(Integer minBet) {
        this.minBet = minBet;
    }

    public Integer getDiceBits() {
        return this.diceBits;
    }

    public void setDiceBits(Integer diceBits) {
        this.diceBits = diceBits;
    }

    /**
     * Reads fields until a 0 tag; unknown tags are skipped.
     */
    public void mergeFrom(m input, RoomInfoPacket message) throws IOException {
        // Merging only assigns fields present in the input. One packet reused for TX_JOIN and then
        // TX_UPDATE keeps the join values for every field the update leaves out.
        for (int number = input.a(this); number != 0; number = input.a(this)) {
            switch (number) {
                case 1:
                    message.roundId = input.f();
                    break;
                case 2:
                    message.totalTai = input.f();
                    break;
                case 3:
                    message.taiUserCount = input.f();
                    break;
                case 4:
                    message.totalXiu = input.f();
                    break;
                case 5:
                    message.xiuUserCount = input.f();
                    break;
                case 6:
                    message.remainSeconds = input.f();
                    break;
                case 7:
                    message.status = input.f();
                    break;
                case 8:
                    message.round = input.f();
                    break;
                case 9:
                    message.minBet = input.f();
                    break;
                case 10:
                    message.diceBits = input.f();
                    break;
                default:
                    input.a(number, this);
                    break;
            }
        }
    }

    /**
     * Fields are written in number order and only when set.
     */
    public void writeTo(p output, RoomInfoPacket message) throws IOException {
        // Null fields are left out, so a reader merging into an existing packet keeps its old
        // value for them.
        if (message.roundId != null) {
            output.a(1, message.roundId, false);
        }
        if (message.totalTai != null) {
            output.a(2, message.totalTai, false);
        }
        if (message.taiUserCount != null) {
            output.a(3, message.taiUserCount, false);
        }
        if (message.totalXiu != null) {
            output.a(4, message.totalXiu, false);
        }
        if (message.xiuUserCount != null) {
            output.a(5, message.xiuUserCount, false);
        }
        if (message.remainSeconds != null) {
            output.a(6, message.remainSeconds, false);
        }
        if (message.status != null) {
            output.a(7, message.status, false);
        }
        if (message.round != null) {
            output.a(8, message.round, false);
        }
        if (message.minBet != null) {
            output.a(9, message.minBet, false);
        }
        if (message.diceBits != null) {
            output.a(10, message.diceBits, false);
        }
    }
}
