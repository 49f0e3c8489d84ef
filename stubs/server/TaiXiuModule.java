// Stand-in for the game server's dice mini-game (no part of this product): tai xiu rounds for every logged-in player.
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import game.app.GameCommand;
import game.app.GameCommand2;
import game.app.network.proto.packet.tx.BetRecordListPacket;
import game.app.network.proto.packet.tx.BetRecordPacket;
import game.app.network.proto.packet.tx.BetResultPacket;
import game.app.network.proto.packet.tx.DiceResultPacket;
import game.app.network.proto.packet.tx.RoomInfoPacket;
import sfs2x.client.core.Frames;

/**
 * The dice mini-game (tai xiu), one game for all players, its payloads under "". A round takes
 * bets for {@link #setTimes bettingSeconds}, then rolls three dice (a sum of 10 or less is xiu,
 * more is tai), settles the bets on the accounts (a won stake comes back doubled) and after
 * resultSeconds starts the next round. Rounds run while a client has joined.
 * <p>
 * Join "j" (the client sends a leave "l" before it) answers the round ("j": its id, each side's
 * total and bettors, the seconds left, the player's own stakes, the dice once rolled, the last
 * results as bits); leave "l" stops the pushes. A bet on tai "t" or xiu "x" (the round in the
 * high 32 bits and the amount in the low ones of a long) is taken within the balance and the
 * betting time and answered ("b", the balance "-1"), or refused with a message ("er"); every
 * joined client gets the new totals ("u"). Every joined client gets the roll ("f", its own win)
 * and the next round ("n"). The scoreboard "s" answers the past sums, five bits each; the
 * history "o" the player's own settled bets, newest first.
 */
public final class TaiXiuModule implements GameModule {
    /** Past rounds that the stand-in shows before its first roll. */
    static final int PAST_ROUNDS = 40;
    /** Results that the room's bits hold; sums that the scoreboard sends at most (whole bytes). */
    static final int RESULT_BITS = 18, SCOREBOARD = 96;
    static final int HISTORY = 50;

    private final Random random = new Random();
    private int bettingSeconds = 30, resultSeconds = 6;
    private ScheduledExecutorService timer;
    private ScheduledFuture<?> next;
    private final Set<Session> joined = new LinkedHashSet<>();
    private int round = 1000;
    private boolean running, betting;
    private long phaseEnd;
    private int dice;
    /** Every sum rolled, oldest first; the last is this round's once rolled. */
    private final List<Integer> sums = new ArrayList<>();
    /** This round's stakes by account: tai, xiu and the time of the last bet. */
    private final Map<Accounts.Account, long[]> stakes = new HashMap<>();
    /** Each account's settled bets, newest first. */
    private final Map<Accounts.Account, List<BetRecordPacket>> records = new HashMap<>();

    public TaiXiuModule() {
        for (int i = 0; i < PAST_ROUNDS; i++) {
            sums.add(sum(roll3()));
        }
    }

    @Override
    public void install(Map<String, RequestHandler> handlers) {
        handlers.put(GameCommand.TX_JOIN.getCode(), (session, request) -> join(session));
        handlers.put(GameCommand.TX_LEAVE.getCode(), (session, request) -> leave(session));
        handlers.put(GameCommand.TX_BET_TAI.getCode(), (session, request) -> bet(session, request, true));
        handlers.put(GameCommand.TX_BET_XIU.getCode(), (session, request) -> bet(session, request, false));
        handlers.put(GameCommand.TX_SC.getCode(), (session, request) -> scoreboard(session));
        handlers.put(GameCommand.TX_LOGS.getCode(), (session, request) -> history(session));
    }

    /** The betting and result times of the rounds that start from now on. */
    public synchronized void setTimes(int bettingSeconds, int resultSeconds) {
        this.bettingSeconds = bettingSeconds;
        this.resultSeconds = resultSeconds;
    }

    /** Ends this round's betting at once and rolls (for tests); nothing while no bets are taken. */
    public synchronized void rollNow() {
        if (betting) {
            next.cancel(false);
        }
        roll();
    }

    /** The round's id. */
    public synchronized int round() {
        return round;
    }

    /** The sum of the last roll. */
    public synchronized int lastSum() {
        return sums.get(sums.size() - 1);
    }

    /** Whether that client is joined now. */
    public synchronized boolean joined(Session session) {
        return joined.contains(session);
    }

    /** The sums that the scoreboard answers, oldest first. */
    public synchronized List<Integer> scoreboard() {
        int count = Math.min(SCOREBOARD, sums.size() / 8 * 8);
        return new ArrayList<>(sums.subList(sums.size() - count, sums.size()));
    }

    private synchronized void join(Session session) throws IOException {
        joined.add(session);
        if (!running) {
            running = true;
            timer = Executors.newSingleThreadScheduledExecutor(task -> {
                Thread thread = new Thread(task, "tai-xiu-stand-in");
                thread.setDaemon(true);
                return thread;
            });
            startRound();
        }
        session.send(GameCommand2.TX_JOIN.getCode(), "", Messages.bytes(room(session.account, true), RoomInfoPacket.getSchema()));
    }

    private synchronized void leave(Session session) {
        joined.remove(session);
    }

    private synchronized void startRound() {
        round++;
        betting = true;
        stakes.clear();
        phaseEnd = System.currentTimeMillis() + bettingSeconds * 1000L;
        next = timer.schedule(this::roll, bettingSeconds, TimeUnit.SECONDS);
    }

    private synchronized void nextRound() {
        if (joined.isEmpty()) {
            running = false;
            betting = false;
            timer.shutdown();
            return;
        }
        startRound();
        for (Session session : new ArrayList<>(joined)) {
            push(session, GameCommand2.TX_NEW, Messages.bytes(room(session.account, true), RoomInfoPacket.getSchema()));
        }
    }

    private synchronized void bet(Session session, Frames.Frame request, boolean tai) throws IOException {
        Object packed = request.params == null ? null : request.params.get("");
        long value = packed instanceof Number ? ((Number) packed).longValue() : 0L;
        int betRound = (int) (value >> 32);
        long amount = (int) value;
        Accounts.Account account = session.account;
        if (!betting || betRound != round) {
            AccountModule.error(session, "Phiên #" + betRound + " đã hết thời gian đặt cược");
            return;
        }
        if (amount <= 0) {
            AccountModule.error(session, "Vàng cược không hợp lệ");
            return;
        }
        long balance;
        synchronized (account) {
            if (amount > account.gold) {
                balance = -1L;
            } else {
                account.gold -= amount;
                balance = account.gold;
            }
        }
        if (balance < 0) {
            AccountModule.error(session, "Bạn không đủ Vàng để đặt cược " + amount + " Vàng");
            return;
        }
        long[] stake = stakes.computeIfAbsent(account, key -> new long[3]);
        stake[tai ? 0 : 1] += amount;
        stake[2] = System.currentTimeMillis();
        BetResultPacket result = new BetResultPacket();
        if (tai) {
            result.setPlusTai((int) amount);
        } else {
            result.setPlusXiu((int) amount);
        }
        result.setTaiUserCount(bettors(0));
        result.setXiuUserCount(bettors(1));
        result.setBalance(balance);
        result.setBalanceSequence(sequence());
        result.setReturnTai((int) total(0));
        result.setReturnXiu((int) total(1));
        session.send(GameCommand2.TX_BET.getCode(), "", Messages.bytes(result, BetResultPacket.getSchema()));
        AccountModule.sendBalance(session, account);
        for (Session other : new ArrayList<>(joined)) {
            push(other, GameCommand2.TX_UPDATE, Messages.bytes(room(other.account, false), RoomInfoPacket.getSchema()));
        }
    }

    /** Rolls, settles the stakes on the accounts and tells every joined client; once a round. */
    private synchronized void roll() {
        if (!betting) {
            return;
        }
        betting = false;
        int[] rolled = roll3();
        dice = rolled[0] | rolled[1] << 3 | rolled[2] << 6;
        int sum = sum(rolled);
        sums.add(sum);
        boolean tai = sum > 10;
        Map<Accounts.Account, Long> won = new HashMap<>();
        for (Map.Entry<Accounts.Account, long[]> entry : stakes.entrySet()) {
            Accounts.Account account = entry.getKey();
            long[] stake = entry.getValue();
            long win = stake[tai ? 0 : 1];
            long lost = stake[tai ? 1 : 0];
            synchronized (account) {
                account.gold += 2 * win;
            }
            won.put(account, win);
            BetRecordPacket record = new BetRecordPacket();
            record.setPlayerId(round);
            record.setBetTime(stake[2]);
            // the history shows a result of tai where this is unset, of xiu otherwise
            record.setWin(tai ? null : Boolean.TRUE);
            record.setAmount(stake[0] > 0 ? (int) stake[0] : null);
            record.setSide(stake[1] > 0 ? (int) stake[1] : null);
            record.setSeq(win > 0 ? (int) win : null);
            record.setRank(lost > 0 ? (int) lost : null);
            List<BetRecordPacket> own = records.computeIfAbsent(account, key -> new ArrayList<>());
            own.add(0, record);
            if (own.size() > HISTORY) {
                own.remove(HISTORY);
            }
        }
        for (Session session : new ArrayList<>(joined)) {
            DiceResultPacket result = new DiceResultPacket();
            result.setDice(dice);
            synchronized (session.account) {
                result.setBalance(session.account.gold);
            }
            result.setBalanceSequence(sequence());
            Long win = won.get(session.account);
            if (win != null && win > 0) {
                if (tai) {
                    result.setWinTai(win.intValue());
                } else {
                    result.setWinXiu(win.intValue());
                }
            }
            if (push(session, GameCommand2.TX_FINISH, Messages.bytes(result, DiceResultPacket.getSchema())) && win != null) {
                try {
                    AccountModule.sendBalance(session, session.account);
                } catch (IOException e) {
                    joined.remove(session);
                }
            }
        }
        phaseEnd = System.currentTimeMillis() + resultSeconds * 1000L;
        next = timer.schedule(this::nextRound, resultSeconds, TimeUnit.SECONDS);
    }

    private void scoreboard(Session session) throws IOException {
        List<Integer> shown = scoreboard();
        byte[] bits = new byte[shown.size() * 5 / 8];
        for (int i = 0; i < shown.size(); i++) {
            for (int bit = 0; bit < 5; bit++) {
                if ((shown.get(i) >> (4 - bit) & 1) != 0) {
                    int at = i * 5 + bit;
                    bits[at / 8] |= (byte) (0x80 >> at % 8);
                }
            }
        }
        session.send(GameCommand2.TX_SC.getCode(), "", bits);
    }

    private synchronized void history(Session session) throws IOException {
        List<BetRecordPacket> own = records.get(session.account);
        BetRecordListPacket list = new BetRecordListPacket();
        list.setRecords(own == null ? new ArrayList<>() : new ArrayList<>(own));
        session.send(GameCommand2.TX_LOGS.getCode(), "", Messages.bytes(list, BetRecordListPacket.getSchema()));
    }

    /**
     * The round as that account sees it: totals, bettors and own stakes (status tai, round xiu);
     * whole, also the seconds left while betting, else the dice (minBet), and the past results.
     */
    private RoomInfoPacket room(Accounts.Account account, boolean whole) {
        RoomInfoPacket room = new RoomInfoPacket();
        room.setRoundId(round);
        room.setTotalTai((int) total(0));
        room.setTaiUserCount(bettors(0));
        room.setTotalXiu((int) total(1));
        room.setXiuUserCount(bettors(1));
        long[] own = stakes.get(account);
        room.setStatus(own == null ? 0 : (int) own[0]);
        room.setRound(own == null ? 0 : (int) own[1]);
        if (betting) {
            room.setRemainSeconds((int) Math.max(0L, (phaseEnd - System.currentTimeMillis() + 999L) / 1000L));
        } else if (whole) {
            room.setMinBet(dice);
        }
        if (whole) {
            // bit 0 the oldest of the last results, a set bit xiu
            List<Integer> past = past();
            int bits = 0;
            for (int i = 0; i < RESULT_BITS; i++) {
                if (past.get(past.size() - RESULT_BITS + i) <= 10) {
                    bits |= 1 << i;
                }
            }
            room.setDiceBits(bits);
        }
        return room;
    }

    /** The sums before this round's roll (the client adds that one itself). */
    private List<Integer> past() {
        return betting ? sums : sums.subList(0, sums.size() - 1);
    }

    private long total(int side) {
        long total = 0L;
        for (long[] stake : stakes.values()) {
            total += stake[side];
        }
        return total;
    }

    private int bettors(int side) {
        int count = 0;
        for (long[] stake : stakes.values()) {
            if (stake[side] > 0) {
                count++;
            }
        }
        return count;
    }

    /** Sends to a joined client; one whose connection ended leaves. */
    private boolean push(Session session, GameCommand2 cmd, byte[] payload) {
        try {
            if (!session.isClosed()) {
                session.send(cmd.getCode(), "", payload);
                return true;
            }
        } catch (IOException e) {
            // that client has gone
        }
        joined.remove(session);
        return false;
    }

    private int[] roll3() {
        return new int[]{1 + random.nextInt(6), 1 + random.nextInt(6), 1 + random.nextInt(6)};
    }

    private static int sum(int[] rolled) {
        return rolled[0] + rolled[1] + rolled[2];
    }

    /** The balance's sequence: the seconds since 1970. */
    private static int sequence() {
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
