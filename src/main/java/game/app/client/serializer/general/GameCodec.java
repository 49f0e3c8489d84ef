/*
 * Turns a Tx payload into client events by matching its command id against GameCommand2 ids in an
 * if-else chain. The join, update and new-round commands share parseRoomInfo and differ only in
 * the event that wraps the result; bet, finish and logs each have their own parser, and the
 * scoreboard is unpacked directly. Each parser builds an empty packet, passes it to r.a with the
 * payload and that packet class's schema, then copies the packet's fields one by one into the
 * event's model.
 */
package game.app.client.serializer.general;

import game.app.GameCommand2;
import game.app.core.event.GameEvent;
import game.app.network.proto.packet.tx.BetRecordListPacket;
import game.app.network.proto.packet.tx.BetRecordPacket;
import game.app.network.proto.packet.tx.BetResultPacket;
import game.app.network.proto.packet.tx.DiceResultPacket;
import game.app.network.proto.packet.tx.RoomInfoPacket;
import game.net.message.BetRecord;
import game.net.message.BetRecordListEvent;
import game.net.message.BetResult;
import game.net.message.BetResultEvent;
import game.net.message.BitUnpacker;
import game.net.message.DiceResult;
import game.net.message.DiceResultEvent;
import game.net.message.RoomInfoUpdateEvent;
import game.net.message.RoundEndEvent;
import game.net.message.TaiXiuGameInfoEvent;
import game.net.message.TaiXiuHistoryEvent;
import game.net.message.TaiXiuRoomInfo;

import io.b.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The dice game's (Tx) message parser, which ClientSerializer.decodeTx hands each Tx command to.
 */
public class GameCodec {

    /**
     * Dispatches a payload to its parser by command id.
     *
     * @return the parsed events, or null for an id that is not a Tx command
     */
    public List<GameEvent> parse(short id, byte[] payload) {
        // Every matched branch replaces this with a one-element list from Arrays.asList, which is
        // fixed-size, so callers cannot add or remove events in it.
        List<GameEvent> events = null;

        if (GameCommand2.TX_JOIN.getId() == id) {
            // A join, an update and a new round carry the same room-info packet; only the event
            // class tells listeners which of the three arrived.
            TaiXiuGameInfoEvent event = new TaiXiuGameInfoEvent();
            event.setInfo(parseRoomInfo(payload));
            events = Arrays.asList((GameEvent) event);
        } else if (GameCommand2.TX_UPDATE.getId() == id) {
            RoomInfoUpdateEvent event = new RoomInfoUpdateEvent();
            event.setInfo(parseRoomInfo(payload));
            events = Arrays.asList((GameEvent) event);
        } else if (GameCommand2.TX_NEW.getId() == id) {
            RoundEndEvent event = new RoundEndEvent();
            event.setInfo(parseRoomInfo(payload));
            events = Arrays.asList((GameEvent) event);
        } else if (GameCommand2.TX_BET.getId() == id) {
            events = Arrays.asList(parseBetResult(payload));
        } else if (GameCommand2.TX_FINISH.getId() == id) {
            events = Arrays.asList(parseDiceResult(payload));
        } else if (GameCommand2.TX_LOGS.getId() == id) {
            events = Arrays.asList(parseBetRecords(payload));
        } else if (GameCommand2.TX_SC.getId() == id) {
            // The scoreboard is no message: the dice sums of the last rounds, five bits each.
            TaiXiuHistoryEvent event = new TaiXiuHistoryEvent();
            event.setResults(BitUnpacker.unpackFiveBitValues(payload));
            events = Arrays.asList((GameEvent) event);
        }

        return events;
    }

    /**
     * Shared by the three room-info commands; copies the round id, each side's total and player
     * count, the countdown, status, round number, minimum bet and the packed dice bits unchanged.
     */
    private TaiXiuRoomInfo parseRoomInfo(byte[] payload) {
        RoomInfoPacket packet = new RoomInfoPacket();
        // Each parser pairs its own packet class with that same class's getSchema(); a mismatched
        // pair would not describe the packet being filled.
        r.a(payload, packet, RoomInfoPacket.getSchema());

        TaiXiuRoomInfo info = new TaiXiuRoomInfo();
        info.setRoundId(packet.getRoundId());
        info.setTotalTai(packet.getTotalTai());
        info.setTaiUserCount(packet.getTaiUserCount());
        info.setTotalXiu(packet.getTotalXiu());
        info.setXiuUserCount(packet.getXiuUserCount());
        info.setRemainSeconds(packet.getRemainSeconds());
        info.setStatus(packet.getStatus());
        info.setRound(packet.getRound());
        info.setMinBet(packet.getMinBet());
        info.setDiceBits(packet.getDiceBits());
        return info;
    }

    /**
     * Copies what the bet added to each side, the player counts, the new balance with its sequence
     * number and each side's returned amount into a BetResult, wrapped in a BetResultEvent.
     */
    private GameEvent parseBetResult(byte[] payload) {
        BetResultPacket packet = new BetResultPacket();
        r.a(payload, packet, BetResultPacket.getSchema());

        BetResult result = new BetResult();
        result.setPlusTai(packet.getPlusTai());
        result.setTaiUserCount(packet.getTaiUserCount());
        result.setPlusXiu(packet.getPlusXiu());
        result.setXiuUserCount(packet.getXiuUserCount());
        result.setBalance(packet.getBalance());
        result.setBalanceSequence(packet.getBalanceSequence());
        result.setReturnTai(packet.getReturnTai());
        result.setReturnXiu(packet.getReturnXiu());
        BetResultEvent event = new BetResultEvent();
        event.setResult(result);
        return event;
    }

    /**
     * Builds the round's outcome from the dice, the balance and its sequence number, and the win
     * and return amounts for both sides, wrapped in a DiceResultEvent.
     */
    private GameEvent parseDiceResult(byte[] payload) {
        DiceResultPacket packet = new DiceResultPacket();
        r.a(payload, packet, DiceResultPacket.getSchema());

        DiceResult result = new DiceResult();
        result.setDice(packet.getDice());
        result.setBalance(packet.getBalance());
        result.setBalanceSequence(packet.getBalanceSequence());
        result.setWinTai(packet.getWinTai());
        result.setWinXiu(packet.getWinXiu());
        result.setReturnTai(packet.getReturnTai());
        result.setReturnXiu(packet.getReturnXiu());
        DiceResultEvent event = new DiceResultEvent();
        event.setInfo(result);
        return event;
    }

    /**
     * Maps each record packet to a BetRecord, keeping the order in which the records were
     * received.
     */
    private GameEvent parseBetRecords(byte[] payload) {
        BetRecordListPacket packet = new BetRecordListPacket();
        r.a(payload, packet, BetRecordListPacket.getSchema());

        List<BetRecord> records = new ArrayList<>();
        // A packet with no records list yields an empty list rather than null, so listeners can
        // walk the records without a null check.
        if (packet.getRecords() != null) {
            for (BetRecordPacket entry : packet.getRecords()) {
                BetRecord record = new BetRecord();
                record.setPlayerId(entry.getPlayerId());
                record.setBetTime(entry.getBetTime());
                record.setWin(entry.getWin());
                record.setAmount(entry.getAmount());
                record.setSide(entry.getSide());
                record.setPayout(entry.getPayout());
                record.setBalanceAfter(entry.getBalanceAfter());
                record.setSeq(entry.getSeq());
                record.setRank(entry.getRank());
                records.add(record);
            }
        }
        BetRecordListEvent event = new BetRecordListEvent();
        event.setRecords(records);
        return event;
    }
}
