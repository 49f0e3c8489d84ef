// Stand-in for the game server's Lieng table (no part of this product): deals three cards, takes raise, call and fold, moves the turn, ends the hand with a showdown.
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import game.app.GameCommand;
import game.app.GameCommand2;
import game.app.core.cards.Card;
import game.app.network.proto.packet.lieng.BetActionPacket;
import game.app.network.proto.packet.lieng.CallPacket;
import game.app.network.proto.packet.lieng.DealPacket;
import game.app.network.proto.packet.lieng.FoldPacket;
import game.app.network.proto.packet.lieng.PlayerStatePacket;
import game.app.network.proto.packet.lieng.RaisePacket;
import game.app.network.proto.packet.lieng.RoomStatePacket;
import game.app.network.proto.packet.lieng.SeatList;
import game.app.network.proto.packet.lieng.SeatListPacket;
import game.app.proto.gen.message.common.CardsMessage;
import game.app.proto.gen.message.common.PlayerMessage;
import game.table.scoring.CardOrderComparator;
import game.table.scoring.CardPointCalculator;
import game.table.scoring.HandClassifier;
import game.table.scoring.HandType;
import game.table.scoring.RankComparator;
import game.table.scoring.SuitComparator;
import sfs2x.client.core.Frames;

/**
 * A Lieng table (the client's screen game.lieng.LiengTable, parser RoomPacketParser). Room state
 * "40": the owner's seat as host, the stake as id, the table number as name; while a hand is on
 * (and at its end) also the bet limits (one to ten stakes) and each player in the hand, with the
 * chips it put in and its cards (to its own client; everyone's once the hand ended). A hand
 * starts with the room state of its bet limits alone and deal "4a" to each client (its seat and
 * its three cards); every player antes the stake, and the first turn goes to the seat after the
 * owner's. The player on turn raises "4a" (amount "b": the chips it puts in), calls "4b" (puts in
 * what the highest player put in more) or folds "4c"; every client hears raise "4b", call "4c" or
 * fold "4d" with the seat, the chips put in and the next turn's time. The betting ends when one
 * player is left or everyone still in has acted since the last raise and matched it: that answer
 * says the hand is over and lists the seats still in with their cards, and the best hand by the
 * client's own HandClassifier wins. Restart "4z" once every client pressed continue. A stand-in
 * player calls, or folds a points hand under five when there is something to call. It checks no
 * rule beyond whose turn it is.
 */
public final class LiengTable extends Table {
    public static final int HAND = 3;
    /** The seconds of a turn. */
    static final int TURN_SECONDS = 15;
    /** The largest raise, in stakes. */
    public static final int MAX_STAKES = 10;
    private static final HandClassifier CLASSIFIER = new HandClassifier(
            new CardOrderComparator(new RankComparator(), new SuitComparator()));

    private Seat turn;
    /** The chips each player put in this hand after its ante; empty before the deal. */
    private final Map<Seat, Long> put = new HashMap<>();
    private final Set<Seat> folded = new HashSet<>();
    /** The players who acted since the last raise. */
    private final Set<Seat> acted = new HashSet<>();
    /** The most chips that one player put in this hand after its ante. */
    private long highest;

    LiengTable(Tables tables, int gameType, int number, int currency, long bet) {
        super(tables, gameType, number, currency, bet, LobbyModule.SEATS);
    }

    /** Whose turn it is, or null between hands. */
    public synchronized Seat turn() {
        return turn;
    }

    /** The chips that the seat put in this hand after its ante. */
    private long chips(Seat seat) {
        return put.getOrDefault(seat, 0L);
    }

    @Override
    protected void sendRoomState(Seat to) throws IOException {
        sendRoomState(to, true);
    }

    /** The room state; while a hand is on, with its players only when asked (a hand starting sends its limits alone). */
    private void sendRoomState(Seat to, boolean withPlayers) throws IOException {
        RoomStatePacket message = new RoomStatePacket();
        message.setState(state);
        CardsMessage room = new CardsMessage();
        room.setHostId(owner == null ? null : playerRef(owner));
        room.setId((int) bet);
        room.setName(String.valueOf(number));
        message.setRoomInfo(room);
        if (state == PLAYING || state == ENDED) {
            CardsMessage limits = new CardsMessage();
            limits.setMinBet((int) bet);
            limits.setMaxBet((int) bet * MAX_STAKES);
            message.setBetRange(limits);
            if (!withPlayers) {
                send(to, GameCommand2.LIENG_ROOMSTATE.getCode(), bytes(message, RoomStatePacket.getSchema()));
                return;
            }
            List<PlayerStatePacket> states = new ArrayList<>();
            for (Seat seat : players()) {
                if (!seat.inRound) {
                    continue;
                }
                PlayerStatePacket playerState = new PlayerStatePacket();
                playerState.setPlayer(player(seat));
                if (!put.isEmpty()) {
                    playerState.setChips(bet + chips(seat));
                }
                if ((seat == to || state == ENDED) && seat.hand.size() == HAND) {
                    playerState.setCards(code(seat.hand));
                }
                states.add(playerState);
            }
            message.setPlayerStates(states);
        } else {
            List<PlayerMessage> waiting = new ArrayList<>();
            List<Integer> ready = new ArrayList<>();
            for (Seat seat : players()) {
                waiting.add(player(seat));
                if (seat.ready || seat == owner) {
                    ready.add(seat.userId);
                }
            }
            message.setPlayers(waiting);
            message.setReadyIds(ready);
        }
        send(to, GameCommand2.LIENG_ROOMSTATE.getCode(), bytes(message, RoomStatePacket.getSchema()));
    }

    @Override
    protected void deal() throws IOException {
        dealHands(HAND);
        put.clear();
        folded.clear();
        acted.clear();
        highest = 0L;
        // the hand's state first: its bet limits
        for (Seat seat : humans()) {
            sendRoomState(seat, false);
        }
        for (Seat seat : players()) {
            put.put(seat, 0L);
        }
        turn = nextInRound(owner, folded);
        for (Seat seat : humans()) {
            DealPacket message = new DealPacket();
            message.setSeat(seat.index);
            message.setCards(code(seat.hand));
            send(seat, GameCommand2.LIENG_DEAL.getCode(), bytes(message, DealPacket.getSchema()));
        }
        moveStandIns();
    }

    @Override
    protected boolean onCommand(Seat from, Frames.Frame request) throws IOException {
        String cmd = request.cmd;
        boolean raise = GameCommand.LIENG_RAISE.getCode().equals(cmd);
        if (!raise && !GameCommand.LIENG_CALL.getCode().equals(cmd) && !GameCommand.LIENG_FOLD.getCode().equals(cmd)) {
            return false;
        }
        Integer amount = raise && request.params != null ? request.params.getInt("b") : null;
        if (state != PLAYING || from != turn) {
            error(from, "Chưa đến lượt của bạn");
        } else {
            act(from, cmd, amount == null ? 0 : amount);
            moveStandIns();
        }
        return true;
    }

    @Override
    protected void restart() throws IOException {
        sendRestart(GameCommand2.LIENG_RESTART.getCode());
    }

    /** The seat raises, calls or folds; the turn passes on, or the hand ends. */
    private void act(Seat seat, String cmd, int amount) throws IOException {
        long paid = 0L;
        BetActionPacket message;
        String answer;
        if (GameCommand.LIENG_RAISE.getCode().equals(cmd)) {
            paid = amount;
            put.put(seat, chips(seat) + paid);
            highest = Math.max(highest, chips(seat));
            acted.clear();
            message = new RaisePacket();
            answer = GameCommand2.LIENG_RAISE.getCode();
        } else if (GameCommand.LIENG_CALL.getCode().equals(cmd)) {
            paid = Math.max(0L, highest - chips(seat));
            put.put(seat, chips(seat) + paid);
            message = new CallPacket();
            answer = GameCommand2.LIENG_CALL.getCode();
        } else {
            folded.add(seat);
            message = new FoldPacket();
            answer = GameCommand2.LIENG_FOLD.getCode();
        }
        acted.add(seat);
        List<Seat> left = left();
        boolean over = left.size() <= 1 || acted.containsAll(left) && matched(left);
        message.setCount(seat.index);
        message.setPoints((int) paid);
        message.setTimeMillis(TURN_SECONDS * 1000L);
        message.setActive(!over);
        if (over) {
            List<SeatListPacket> shown = new ArrayList<>();
            for (Seat player : left) {
                SeatListPacket entry = new SeatListPacket();
                entry.setSeat(player.index);
                entry.setCards(code(player.hand));
                shown.add(entry);
            }
            SeatList list = new SeatList();
            list.setSeats(shown);
            message.setSeatList(list);
            turn = null;
        } else {
            turn = nextInRound(seat, folded);
        }
        sendAll(answer, bytes(message));
        if (over) {
            endRound(best(left), bet * (roundPlayers().size() - 1));
        }
    }

    /** Stand-in players move while it is their turn: call, or fold a weak hand when there is something to call. */
    private void moveStandIns() throws IOException {
        while (state == PLAYING && turn != null && turn.isStandIn()) {
            Seat seat = turn;
            boolean weak = CLASSIFIER.classify(seat.hand).getType() == HandType.Diem && points(seat.hand) < 5;
            act(seat, weak && highest > chips(seat) ? GameCommand.LIENG_FOLD.getCode() : GameCommand.LIENG_CALL.getCode(), 0);
        }
    }

    /** The players still in the hand, in seat order. */
    private List<Seat> left() {
        List<Seat> left = roundPlayers();
        left.removeAll(folded);
        return left;
    }

    private boolean matched(List<Seat> left) {
        for (Seat seat : left) {
            if (chips(seat) != highest) {
                return false;
            }
        }
        return true;
    }

    /** The best hand: the stronger hand type, then the more points; the first in seat order on a tie. */
    private static Seat best(List<Seat> left) {
        Seat best = null;
        for (Seat seat : left) {
            if (best == null || strength(seat.hand) > strength(best.hand)) {
                best = seat;
            }
        }
        return best;
    }

    private static int strength(List<Card> hand) {
        HandType type = CLASSIFIER.classify(hand).getType();
        return (HandType.values().length - type.ordinal()) * 10 + (type == HandType.Diem ? points(hand) : 0);
    }

    /** The points of a hand as the client shows them: the sum's last digit. */
    private static int points(List<Card> hand) {
        return CardPointCalculator.handPoints(hand) % 10;
    }

    private static byte[] bytes(BetActionPacket message) {
        if (message instanceof RaisePacket) {
            return bytes((RaisePacket) message, RaisePacket.getSchema());
        }
        if (message instanceof CallPacket) {
            return bytes((CallPacket) message, CallPacket.getSchema());
        }
        return bytes((FoldPacket) message, FoldPacket.getSchema());
    }
}
