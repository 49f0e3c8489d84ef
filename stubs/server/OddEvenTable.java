// Stand-in for the game server's odd/even (xoc dia) table (no part of this product): opens the betting, takes the bets, rolls four coins, settles, ends the round.
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import game.app.GameCommand;
import game.app.GameCommand2;
import game.app.oddeven.model.data.PacketUtil;
import game.app.proto.model.game.room.RoomStatePacket;
import game.core.oddeven.model.data.Bet;
import game.core.oddeven.model.data.Bet2;
import game.core.oddeven.model.data.BetHeader;
import game.core.oddeven.model.data.BetPosition;
import game.core.oddeven.model.data.BetType2;
import game.core.oddeven.model.data.GameState;
import io.b.d;
import sfs2x.client.core.Frames;

/**
 * An odd/even table (GameType.OE: the client's SicBoTable, read by its MessageDecoder). Its
 * messages carry their payload under "" (the restart under "m") and name a player by its seat
 * index. After ready/start: game start "5a"; after {@link #START_SECONDS} the betting opens
 * "5b" and each stand-in player bets one chip of the base bet on even or odd (update "5u").
 * A bet "5a" (area and chip in one header byte under "") is answered with bet "5c" (the header)
 * to the player and an update to the others; reset "5b" gives the player's bets back, answered
 * with bet reset "5e" and an update with an empty header to the others. A bet outside the
 * betting, by the banker or over the balance is refused. After {@link #BET_SECONDS} (or
 * {@link #closeBets()}) the betting stops "5g"; a banker then sells odd "5e" (master sell odd
 * "5h": the odd bets go back), sells even "5f" ("5i") or covers everything "5g" (master all-in
 * "5v") within {@link #BANKER_SECONDS}, and the coins roll {@link #CHOICE_SECONDS} later;
 * without a banker they roll at once. Four random coins give the result "5j" (one byte: four
 * red ALL_RED, three THREE_RED, two EVEN, one THREE_WHITE, none ALL_WHITE); the winning stakes
 * come back with their odds (even and odd 1:1, three 1:3, four 1:10; four also wins even, three
 * also wins odd), paid by the banker, who takes the lost stakes, when there is one; and
 * {@link #RESULT_SECONDS} later the game ends "5l". Continue restarts ("5k"), else the table
 * does after {@link #RESTART_SECONDS}. Become banker "5h" (no banker yet, no bet of the player
 * this round) answers master request "5r" and tells everyone the new master "5q" (the seat, one
 * byte); quit banker "5n" (not between the betting's stop and the round's end) answers master
 * cancel "5s" and tells everyone no master "5t". Double "5c" and repeat "5d" have no button in
 * the client and no answer here.
 */
public final class OddEvenTable extends Table {
    /** The phases' lengths in seconds; the game config that the login sends names the same. */
    public static final int START_SECONDS = 1, BET_SECONDS = 15, BANKER_SECONDS = 10, RESTART_SECONDS = 10;
    /**
     * From the result to the game's end: the client pays out 3 s after the result and then
     * clears the seat's buttons, so the end (which lays out "Chơi tiếp") comes after that.
     */
    static final int RESULT_SECONDS = 4;
    /** From the banker's choice, which the table shows, to the roll. */
    static final int CHOICE_SECONDS = 2;

    /** The phase within a round (the client's game states), or null between rounds. */
    private GameState phase;
    /** Bumped at every phase change: a step scheduled before it is stale. */
    private int step;
    /** When the current phase's countdown ends, for the room state. */
    private long phaseEnds;
    private Seat master;
    /** The banker chose (sold or covered) in this round's stop. */
    private boolean bankerChose;
    /** Each seat's stakes this round, by area. */
    private final Map<Seat, Map<BetType2, Long>> stakes = new HashMap<>();
    /** The past results, oldest first. */
    private final List<BetType2> history = new ArrayList<>();

    OddEvenTable(Tables tables, int gameType, int number, int currency, long bet) {
        super(tables, gameType, number, currency, bet, LobbyModule.SEATS);
    }

    /** The phase within the round, or null between rounds. */
    public synchronized GameState phase() {
        return phase;
    }

    /** The banker's seat, or null. */
    public synchronized Seat master() {
        return master;
    }

    /** The seat's stake on that area this round. */
    public synchronized long stake(Seat seat, BetType2 area) {
        return stakes.getOrDefault(seat, Collections.emptyMap()).getOrDefault(area, 0L);
    }

    @Override
    protected void sendRoomState(Seat to) throws IOException {
        RoomStatePacket message = new RoomStatePacket();
        message.setState(state == PLAYING && phase != null ? phase.getValue() : state);
        message.setGameMode(0);
        if (!history.isEmpty()) {
            byte[] past = new byte[history.size()];
            for (int i = 0; i < past.length; i++) {
                past[i] = (byte) history.get(i).getId();
            }
            message.setRoomInfo(d.a(past));
        }
        message.setMasterId(master == null ? null : playerRef(master));
        message.setPlayers(playerMessages());
        message.setCountDown((int) Math.max(0L, phaseEnds - System.currentTimeMillis()));
        List<BetPosition> positions = new ArrayList<>();
        for (Map.Entry<Seat, Map<BetType2, Long>> own : stakes.entrySet()) {
            for (Map.Entry<BetType2, Long> area : own.getValue().entrySet()) {
                BetPosition position = new BetPosition();
                position.setPlayerId(playerRef(own.getKey()));
                position.setType(area.getKey());
                position.setCount((int) (area.getValue() / bet));
                positions.add(position);
            }
        }
        message.setBettings(d.a(PacketUtil.encodeBetPositions(positions)));
        message.setOwnerId(owner == null ? null : playerRef(owner));
        message.setMultiplier((int) bet);
        sendOe(to, GameCommand2.OE_ROOM_STATE_CMD, Messages.bytes(message, RoomStatePacket.getSchema()));
    }

    @Override
    protected void deal() throws IOException {
        if (master != null && seats[master.index] != master) {
            // the banker left the table
            master = null;
        }
        stakes.clear();
        bankerChose = false;
        enter(GameState.STARTED, START_SECONDS);
        sendOeAll(GameCommand2.OE_GAME_START, new byte[0]);
        after(START_SECONDS, this::openBets);
    }

    @Override
    protected boolean onCommand(Seat from, Frames.Frame request) throws IOException {
        String cmd = request.cmd;
        if (GameCommand.OE_BET.getCode().equals(cmd)) {
            Byte header = request.params == null ? null : request.params.getByte("");
            bet(from, header == null ? null : PacketUtil.decodeBetHeader(header));
        } else if (GameCommand.OE_BET_RESET.getCode().equals(cmd)) {
            resetBets(from);
        } else if (GameCommand.OE_MASTER_SELL_ODD.getCode().equals(cmd)) {
            bankerChooses(from, GameCommand2.OE_MASTER_SELL_ODD, BetType2.ODD);
        } else if (GameCommand.OE_MASTER_SELL_EVEN.getCode().equals(cmd)) {
            bankerChooses(from, GameCommand2.OE_MASTER_SELL_EVEN, BetType2.EVEN);
        } else if (GameCommand.OE_MASTER_ALLIN.getCode().equals(cmd)) {
            bankerChooses(from, GameCommand2.OE_MASTER_ALLIN, null);
        } else if (GameCommand.OE_MASTER_REQUEST.getCode().equals(cmd)) {
            becomeBanker(from);
        } else if (GameCommand.OE_MASTER_CANCEL.getCode().equals(cmd)) {
            quitBanker(from);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void restart() throws IOException {
        phase = null;
        step++;
        stakes.clear();
        sendRestart(GameCommand2.OE_RESTART.getCode());
    }

    // ---- the round's phases ----

    /** The betting opens; the stand-in players bet the minimum on even or odd. */
    private void openBets() throws IOException {
        enter(GameState.BET, BET_SECONDS);
        sendOeAll(GameCommand2.OE_BET_START, new byte[0]);
        List<Bet> standIns = new ArrayList<>();
        for (Seat seat : players()) {
            if (seat.isStandIn() && seat != master && seat.inRound && seat.money >= bet) {
                BetHeader header = new BetHeader();
                header.setType(RANDOM.nextBoolean() ? BetType2.EVEN : BetType2.ODD);
                header.setChip(Bet2.X1);
                take(seat, header);
                standIns.add(bet(seat.name, header));
            }
        }
        if (!standIns.isEmpty()) {
            sendOeAll(GameCommand2.OE_UPDATE, PacketUtil.encodeBets(standIns));
        }
        after(BET_SECONDS, this::closeBets);
    }

    /**
     * The betting stops now (the clock calls it when the betting time is over; a test may call
     * it sooner). A client banker then has its time to sell or cover; otherwise the coins roll.
     */
    public synchronized void closeBets() throws IOException {
        if (state != PLAYING || phase != GameState.BET) {
            return;
        }
        enter(GameState.STOP_BET, master != null && !master.isStandIn() ? BANKER_SECONDS : 0);
        sendOeAll(GameCommand2.OE_BET_STOP, new byte[0]);
        if (master != null && !master.isStandIn()) {
            after(BANKER_SECONDS, this::roll);
        } else {
            roll();
        }
    }

    /** Four coins: the result to everyone, the winning bets paid; the game ends a little later. */
    private void roll() throws IOException {
        int red = 0;
        for (int coin = 0; coin < 4; coin++) {
            red += RANDOM.nextBoolean() ? 1 : 0;
        }
        BetType2 result = red == 4 ? BetType2.ALL_RED : red == 3 ? BetType2.THREE_RED : red == 2 ? BetType2.EVEN
                : red == 1 ? BetType2.THREE_WHITE : BetType2.ALL_WHITE;
        enter(GameState.RESULT, RESULT_SECONDS);
        history.add(result);
        if (history.size() > 18) {
            history.remove(0);
        }
        sendAllByte(GameCommand2.OE_RESULT.getCode(), (byte) result.getId());
        settle(result);
        after(RESULT_SECONDS, this::finish);
    }

    /** The game's end: continue, or the clock, starts the next round. */
    private void finish() throws IOException {
        sendOeAll(GameCommand2.OE_GAME_END, new byte[0]);
        phase = null;
        step++;
        phaseEnds = System.currentTimeMillis() + RESTART_SECONDS * 1000L;
        for (Seat seat : players()) {
            // paid already: the base's round end takes no stake
            seat.inRound = false;
        }
        endRound(null, 0L);
        if (!humans().isEmpty()) {
            after(RESTART_SECONDS, () -> {
                if (state == ENDED) {
                    newRound();
                }
            });
        }
    }

    // ---- the commands ----

    private void bet(Seat from, BetHeader header) throws IOException {
        if (state != PLAYING || phase != GameState.BET || !from.inRound) {
            error(from, "Đã hết thời gian đặt cược");
        } else if (from == master) {
            error(from, "Nhà cái không đặt cược");
        } else if (header == null || header.getType() == null || header.getChip() == null) {
            error(from, "Cược không hợp lệ");
        } else if (from.money < header.getChip().getValue() * bet) {
            error(from, "Bạn không đủ tiền để đặt cược");
        } else {
            take(from, header);
            sendOe(from, GameCommand2.OE_BET, new byte[] {PacketUtil.encodeBetHeader(header)});
            byte[] update = PacketUtil.encodeBets(Collections.singletonList(bet(from.name, header)));
            for (Seat seat : humans()) {
                if (seat != from) {
                    sendOe(seat, GameCommand2.OE_UPDATE, update);
                }
            }
        }
    }

    private void resetBets(Seat from) throws IOException {
        if (state != PLAYING || phase != GameState.BET) {
            error(from, "Đã hết thời gian đặt cược");
            return;
        }
        Map<BetType2, Long> own = stakes.remove(from);
        if (own != null) {
            for (long amount : own.values()) {
                pay(from, amount);
            }
        }
        sendOe(from, GameCommand2.OE_BET_RESET, new byte[0]);
        byte[] update = PacketUtil.encodeBets(Collections.singletonList(bet(from.name, null)));
        for (Seat seat : humans()) {
            if (seat != from) {
                sendOe(seat, GameCommand2.OE_UPDATE, update);
            }
        }
    }

    /** The banker sells one side (its bets go back to the players) or, with none, covers every bet; then the coins roll. */
    private void bankerChooses(Seat from, GameCommand2 answer, BetType2 sold) throws IOException {
        if (from != master) {
            error(from, "Bạn không phải nhà cái");
        } else if (state != PLAYING || phase != GameState.STOP_BET || bankerChose) {
            error(from, "Chưa đến lúc nhà cái quyết định");
        } else {
            bankerChose = true;
            if (sold != null) {
                for (Map.Entry<Seat, Map<BetType2, Long>> own : stakes.entrySet()) {
                    Long amount = own.getValue().remove(sold);
                    if (amount != null) {
                        pay(own.getKey(), amount);
                    }
                }
            }
            sendOeAll(answer, new byte[0]);
            enter(GameState.STOP_BET, CHOICE_SECONDS);
            after(CHOICE_SECONDS, this::roll);
        }
    }

    private void becomeBanker(Seat from) throws IOException {
        if (master != null) {
            error(from, "Bàn đã có nhà cái");
        } else if (stakes.containsKey(from) || phase == GameState.STOP_BET || phase == GameState.RESULT) {
            error(from, "Bạn đã đặt cược ván này");
        } else {
            master = from;
            sendOe(from, GameCommand2.OE_MASTER_REQUEST, new byte[0]);
            sendAllByte(GameCommand2.OE_NEW_MASTER.getCode(), (byte) playerRef(master));
        }
    }

    private void quitBanker(Seat from) throws IOException {
        if (from != master) {
            error(from, "Bạn không phải nhà cái");
        } else if (phase == GameState.STOP_BET || phase == GameState.RESULT) {
            error(from, "Nhà cái phải chơi hết ván");
        } else {
            master = null;
            sendOe(from, GameCommand2.OE_MASTER_CANCEL, new byte[0]);
            sendOeAll(GameCommand2.OE_NO_MASTER, new byte[0]);
        }
    }

    // ---- money ----

    /** The chip's amount leaves the seat's money and lies on the area. */
    private void take(Seat seat, BetHeader header) {
        long amount = header.getChip().getValue() * bet;
        stakes.computeIfAbsent(seat, key -> new EnumMap<>(BetType2.class)).merge(header.getType(), amount, Long::sum);
        pay(seat, -amount);
    }

    /** Each winning stake comes back with its odds; the banker, when there is one, pays them and takes the lost stakes. */
    private void settle(BetType2 result) {
        for (Map.Entry<Seat, Map<BetType2, Long>> own : stakes.entrySet()) {
            for (Map.Entry<BetType2, Long> area : own.getValue().entrySet()) {
                long stake = area.getValue();
                int odds = odds(area.getKey(), result);
                if (odds > 0) {
                    pay(own.getKey(), stake * (odds + 1));
                }
                if (master != null) {
                    pay(master, odds > 0 ? -stake * odds : stake);
                }
            }
        }
    }

    /** What a stake on the area wins for the result, times the stake; 0 when it loses. */
    static int odds(BetType2 area, BetType2 result) {
        if (area == result) {
            return area == BetType2.EVEN ? 1 : area == BetType2.ALL_RED || area == BetType2.ALL_WHITE ? 10 : 3;
        }
        if (area == BetType2.EVEN) {
            return result == BetType2.ALL_RED || result == BetType2.ALL_WHITE ? 1 : 0;
        }
        if (area == BetType2.ODD) {
            return result == BetType2.THREE_RED || result == BetType2.THREE_WHITE ? 1 : 0;
        }
        return 0;
    }

    // ---- inside ----

    /** The phase begins; its countdown lasts seconds. */
    private void enter(GameState next, int seconds) {
        phase = next;
        step++;
        phaseEnds = System.currentTimeMillis() + seconds * 1000L;
    }

    /** Runs the step after seconds under the table's lock, unless the phase changed meanwhile or every client left. */
    private void after(int seconds, Step next) {
        int scheduled = step;
        runLater(seconds * 1000L, () -> {
            if (step == scheduled) {
                next.run();
            }
        });
    }

    private static Bet bet(String name, BetHeader header) {
        Bet bet = new Bet();
        bet.setUsername(name);
        bet.setHeader(header);
        return bet;
    }

    /** Sends the payload under "", where the odd/even decoder reads it. */
    private void sendOe(Seat to, GameCommand2 cmd, byte[] payload) throws IOException {
        if (!to.isStandIn()) {
            to.session.send(cmd.getCode(), "", payload);
        }
    }

    private void sendOeAll(GameCommand2 cmd, byte[] payload) throws IOException {
        for (Seat seat : humans()) {
            sendOe(seat, cmd, payload);
        }
    }
}
