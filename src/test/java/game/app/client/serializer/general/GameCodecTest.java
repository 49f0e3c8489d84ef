/*
 * Feeds GameCodec the bytes of each Tx command and checks the single event it produces. Packets
 * are filled through their setters and turned into bytes by r.a with their schema. parseOne passes
 * those bytes to codec.parse with the command's id and requires exactly one event. Each event's
 * fields must match what was set, stay null where nothing was set, or, for dice, split back into
 * the same three values.
 */
package game.app.client.serializer.general;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import game.app.GameCommand2;
import game.app.core.event.GameEvent;
import game.app.network.proto.packet.tx.BetRecordListPacket;
import game.app.network.proto.packet.tx.BetRecordPacket;
import game.app.network.proto.packet.tx.BetResultPacket;
import game.app.network.proto.packet.tx.DiceResultPacket;
import game.app.network.proto.packet.tx.RoomInfoPacket;
import game.bet.SicBoPanel;
import game.net.message.BetRecord;
import game.net.message.BetRecordListEvent;
import game.net.message.BetResult;
import game.net.message.BetResultEvent;
import game.net.message.DiceResult;
import game.net.message.DiceResultEvent;
import game.net.message.RoomInfoUpdateEvent;
import game.net.message.RoundEndEvent;
import game.net.message.TaiXiuGameInfoEvent;
import game.net.message.TaiXiuHistoryEvent;
import game.net.message.TaiXiuRoomInfo;
import io.b.o;
import io.b.r;

/**
 * The dice game's commands as they come from the server: the bytes of each Tx command parsed into
 * the event that the dice panel and its handler read.
 */
public class GameCodecTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own codec.
     */
    private final GameCodec codec = new GameCodec();

    private GameEvent parseOne(GameCommand2 command, byte[] bytes) {
        List<GameEvent> events = codec.parse(command.getId(), bytes);
        // An empty list or extra events fail here, before any caller casts the event.
        assertEquals(1, events.size());
        return events.get(0);
    }

    /** The three dice packed as the server sends them: bits 0-2, 3-5 and 6-8. */
    private static int pack(int first, int second, int third) {
        // Each die takes three bits, enough for 1 to 6: pack(6, 5, 1) is 6 + 5*8 + 1*64 = 110. A
        // value above 7 would spill into the next die's bits.
        return first | second << 3 | third << 6;
    }

    private static int sum(int[] dice) {
        // The small/big checks below rest on this sum, not on any single die.
        return dice[0] + dice[1] + dice[2];
    }

    @Test
    public void joinUpdateAndNewRoundCarryTheRoomStateEachInItsOwnEvent() {
        RoomInfoPacket room = new RoomInfoPacket();
        room.setRoundId(812);
        room.setTotalTai(150000);
        room.setTaiUserCount(7);
        room.setTotalXiu(90000);
        room.setXiuUserCount(4);
        room.setRemainSeconds(41);
        room.setStatus(2000);
        room.setRound(0);
        room.setMinBet(pack(6, 5, 1));
        room.setDiceBits(5);
        // One byte array serves all three commands below, so the command id alone decides which
        // event type comes out.
        byte[] bytes = r.a(room, RoomInfoPacket.getSchema(), o.a(256));

        TaiXiuRoomInfo joined = ((TaiXiuGameInfoEvent) parseOne(GameCommand2.TX_JOIN, bytes)).getInfo();
        assertEquals(Integer.valueOf(812), joined.getRoundId());
        assertEquals(Integer.valueOf(150000), joined.getTotalTai());
        assertEquals(Integer.valueOf(7), joined.getTaiUserCount());
        assertEquals(Integer.valueOf(90000), joined.getTotalXiu());
        assertEquals(Integer.valueOf(4), joined.getXiuUserCount());
        assertEquals(Integer.valueOf(41), joined.getRemainSeconds());
        assertEquals(Integer.valueOf(2000), joined.getStatus());
        assertEquals(Integer.valueOf(0), joined.getRound());
        // The minimum bet field is read back through SicBoPanel.splitDice, so pack and splitDice
        // must agree on bit order.
        assertArrayEquals(new int[]{6, 5, 1}, SicBoPanel.splitDice(joined.getMinBet()));
        // The past results as bits, 0 for tai: 5 is xiu, tai, xiu, then fifteen tai.
        assertEquals("101000000000000000", joined.getDiceBitString());

        // The same bytes under TX_UPDATE and TX_NEW give a RoomInfoUpdateEvent and a
        // RoundEndEvent, and each is spot-checked on one field.
        assertEquals(Integer.valueOf(41), ((RoomInfoUpdateEvent) parseOne(GameCommand2.TX_UPDATE, bytes)).getInfo().getRemainSeconds());
        assertEquals(Integer.valueOf(812), ((RoundEndEvent) parseOne(GameCommand2.TX_NEW, bytes)).getInfo().getRoundId());
    }

    @Test
    public void aBetCarriesTheStakesCountsAndTheBalanceAfterIt() {
        BetResultPacket bet = new BetResultPacket();
        bet.setPlusTai(5000);
        bet.setTaiUserCount(8);
        bet.setXiuUserCount(4);
        // Three billion exceeds the int range, so the balance must come through as a long.
        bet.setBalance(3000000000L);
        bet.setBalanceSequence(19);
        bet.setReturnXiu(90000);

        BetResult result = ((BetResultEvent) parseOne(GameCommand2.TX_BET, r.a(bet, BetResultPacket.getSchema(), o.a(256)))).getResult();
        assertEquals(Integer.valueOf(5000), result.getPlusTai());
        // plusXiu was never set, so it comes back null rather than zero; the same holds for
        // returnTai below.
        assertNull(result.getPlusXiu());
        assertEquals(Integer.valueOf(8), result.getTaiUserCount());
        assertEquals(Integer.valueOf(4), result.getXiuUserCount());
        assertEquals(Long.valueOf(3000000000L), result.getBalance());
        assertEquals(Integer.valueOf(19), result.getBalanceSequence());
        assertNull(result.getReturnTai());
        assertEquals(Integer.valueOf(90000), result.getReturnXiu());
    }

    @Test
    public void theRollEndingARoundIsSmallUpToTenAndBigAboveIt() {
        DiceResultPacket small = new DiceResultPacket();
        small.setDice(pack(4, 5, 1));
        small.setBalance(1200L);
        small.setBalanceSequence(20);
        small.setWinXiu(2000);
        small.setReturnTai(300);
        DiceResult smallRoll = ((DiceResultEvent) parseOne(GameCommand2.TX_FINISH, r.a(small, DiceResultPacket.getSchema(), o.a(256)))).getInfo();
        int[] smallDice = SicBoPanel.splitDice(smallRoll.getDice());
        assertArrayEquals(new int[]{4, 5, 1}, smallDice);
        // 4 + 5 + 1 = 10 is the largest sum still on the small side, and 4 + 5 + 2 = 11 below is
        // the smallest on the big side.
        assertTrue(sum(smallDice) <= 10);
        assertEquals(Long.valueOf(1200L), smallRoll.getBalance());
        assertEquals(Integer.valueOf(20), smallRoll.getBalanceSequence());
        assertEquals(Integer.valueOf(2000), smallRoll.getWinXiu());
        // Only winXiu was set, so winTai stays null.
        assertNull(smallRoll.getWinTai());
        assertEquals(Integer.valueOf(300), smallRoll.getReturnTai());

        DiceResultPacket big = new DiceResultPacket();
        big.setDice(pack(4, 5, 2));
        // This packet sets only the dice, so only the split values and their sum are checked.
        DiceResult bigRoll = ((DiceResultEvent) parseOne(GameCommand2.TX_FINISH, r.a(big, DiceResultPacket.getSchema(), o.a(256)))).getInfo();
        int[] bigDice = SicBoPanel.splitDice(bigRoll.getDice());
        assertArrayEquals(new int[]{4, 5, 2}, bigDice);
        assertTrue(sum(bigDice) > 10);
    }

    @Test
    public void theOwnHistoryKeepsEveryRecordInOrder() {
        BetRecordPacket won = new BetRecordPacket();
        won.setPlayerId(812);
        // The bet time exceeds the int range and must arrive as the same Long.
        won.setBetTime(1700000000000L);
        won.setWin(true);
        won.setAmount(5000);
        won.setSide(0);
        won.setPayout(9800);
        won.setBalanceAfter(14800);
        won.setSeq(3);
        won.setRank(1);
        BetRecordPacket lost = new BetRecordPacket();
        lost.setPlayerId(811);
        lost.setBetTime(1699999990000L);
        lost.setWin(false);
        lost.setAmount(1000);
        lost.setSide(1);
        BetRecordListPacket list = new BetRecordListPacket();
        // The lost record has both the earlier time and the lower player id, so parsing that
        // sorted by either would swap the two and fail the order checks.
        list.setRecords(Arrays.asList(won, lost));

        List<BetRecord> records = ((BetRecordListEvent) parseOne(GameCommand2.TX_LOGS, r.a(list, BetRecordListPacket.getSchema(), o.a(256)))).getRecords();
        assertEquals(2, records.size());
        BetRecord first = records.get(0);
        assertEquals(Integer.valueOf(812), first.getPlayerId());
        assertEquals(Long.valueOf(1700000000000L), first.getBetTime());
        assertEquals(Boolean.TRUE, first.isWin());
        assertEquals(Integer.valueOf(5000), first.getAmount());
        assertEquals(Integer.valueOf(0), first.getSide());
        assertEquals(Integer.valueOf(9800), first.getPayout());
        assertEquals(Integer.valueOf(14800), first.getBalanceAfter());
        assertEquals(Integer.valueOf(3), first.getSeq());
        assertEquals(Integer.valueOf(1), first.getRank());
        assertEquals(Integer.valueOf(811), records.get(1).getPlayerId());
        assertEquals(Boolean.FALSE, records.get(1).isWin());
        assertEquals(Integer.valueOf(1), records.get(1).getSide());

        // An empty byte array still gives one event, holding an empty list rather than null.
        assertEquals(0, ((BetRecordListEvent) parseOne(GameCommand2.TX_LOGS, new byte[0])).getRecords().size());
    }

    @Test
    public void theScoreboardIsTheLastSumsFiveBitsEach() {
        // 3, 10, 11 and 18 as 00011 01010 01011 10010, padded with zeros to three bytes.
        byte[] bytes = {(byte) 0x1A, (byte) 0x97, (byte) 0x20};
        // 0x1A, 0x97 and 0x20 are 00011010 10010111 00100000; the first twenty bits give the four
        // sums, and the four trailing zero bits must not produce a fifth sum.
        int[] sums = ((TaiXiuHistoryEvent) parseOne(GameCommand2.TX_SC, bytes)).getResults();
        assertArrayEquals(new int[]{3, 10, 11, 18}, sums);
    }
}
