// Stand-in for the game server's Tien len table (no part of this product): deals, echoes the cards played, moves the turn, ends the round.
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import game.app.GameCommand;
import game.app.GameCommand2;
import game.app.core.cards.Card;
import game.app.proto.gen.message.common.CardsMessage;
import game.app.proto.gen.message.common.MatchResult;
import game.app.proto.gen.message.common.PlayerMessage;
import game.app.protocol.data.message.tl.DealCardsMessageTl;
import game.app.protocol.data.message.tl.FinishedMessageTl;
import game.app.protocol.data.message.tl.GiveUpMessageTl;
import game.app.protocol.data.message.tl.PlayerStateMessageTl;
import game.app.protocol.data.message.tl.RoomInfoMessage;
import game.app.protocol.data.message.tl.SeatMessage;
import game.app.protocol.data.message.tl.ThrownCardsMessage;
import game.cards.logic.Comparators;
import game.cards.logic.HandSelector;
import sfs2x.client.core.Frames;

/**
 * A Tien len table (TLMN and TLDL share the client's screen and parser, TlCommandParser). Room
 * state "0", deal "0d" (13 cards to each client, the owner's turn first), play "tc" (cards under
 * "c") echoed as thrown cards "0t" with the next turn, pass "gu" answered with given up "0g"
 * (when all others passed, the round of play is over and the last player leads), the first
 * player without cards ends the round with finished "0f" (places by cards left), and restart "2"
 * once every client pressed continue. A stand-in player plays the lowest cards that the client's
 * own HandSelector finds to beat the table, leads its lowest card, or passes. It checks no rule
 * beyond whose turn it is and that the cards are in hand.
 */
public final class TienLenTable extends Table {
    public static final int HAND = 13;
    /** The seconds of a turn that the room state names. */
    static final int TURN_SECONDS = 15;

    private Seat turn;
    private Seat lastSeat;
    private List<Card> last;
    private final Set<Seat> passed = new HashSet<>();

    TienLenTable(Tables tables, int gameType, int number, int currency, long bet) {
        super(tables, gameType, number, currency, bet, LobbyModule.SEATS);
    }

    /** Whose turn it is, or null between rounds. */
    public synchronized Seat turn() {
        return turn;
    }

    /** The cards to beat, or null when the player on turn leads. */
    public synchronized List<Card> tableCards() {
        return last == null ? null : new ArrayList<>(last);
    }

    @Override
    protected void sendRoomState(Seat to) throws IOException {
        RoomInfoMessage message = new RoomInfoMessage();
        message.setValue(state);
        CardsMessage counters = new CardsMessage();
        counters.setHostId(owner == null ? null : playerRef(owner));
        counters.setMinBet((int) bet);
        counters.setMaxBet((int) bet);
        counters.setTurnCount(TURN_SECONDS);
        message.setCards(counters);
        List<PlayerMessage> viewers = new ArrayList<>();
        if (state == PLAYING || state == ENDED) {
            List<PlayerStateMessageTl> states = new ArrayList<>();
            for (Seat seat : players()) {
                if (!seat.inRound) {
                    viewers.add(player(seat));
                    continue;
                }
                PlayerStateMessageTl playerState = new PlayerStateMessageTl();
                playerState.setPlayer(player(seat));
                if (passed.contains(seat)) {
                    playerState.setReady(Boolean.TRUE);
                }
                states.add(playerState);
            }
            message.setPlayerStates(states);
            if (turn != null && state == PLAYING) {
                MatchResult current = new MatchResult();
                current.setSeat(playerRef(turn));
                current.setCard(TURN_SECONDS);
                message.setMatchResult(current);
            }
            if (to.inRound && !to.hand.isEmpty()) {
                message.setHandCode(code(to.hand));
            }
            if (last != null) {
                message.setDiscardCode(code(last));
            }
        } else {
            message.setWaitingPlayers(playerMessages());
        }
        message.setSeatedPlayers(viewers);
        send(to, GameCommand2.TL_ROOM_STATE_CMD.getCode(), bytes(message, RoomInfoMessage.getSize()));
    }

    @Override
    protected void deal() throws IOException {
        dealHands(HAND);
        passed.clear();
        last = null;
        lastSeat = null;
        turn = owner;
        for (Seat seat : humans()) {
            DealCardsMessageTl message = new DealCardsMessageTl();
            message.setCardsCode(code(seat.hand));
            message.setTimeout(playerRef(turn));
            send(seat, GameCommand2.TL_DEAL_CARDS_CMD.getCode(), bytes(message, DealCardsMessageTl.getSize()));
        }
        moveStandIns();
    }

    @Override
    protected boolean onCommand(Seat from, Frames.Frame request) throws IOException {
        if (GameCommand.TL_THROW_CARD_CMD.getCode().equals(request.cmd)) {
            List<Card> cards = cards(request.params == null ? null : request.params.getUtfString("c"));
            if (state != PLAYING || from != turn) {
                error(from, "Chưa đến lượt của bạn");
            } else if (cards.isEmpty() || !from.hand.containsAll(cards)) {
                error(from, "Bài không hợp lệ");
            } else {
                play(from, cards);
                moveStandIns();
            }
            return true;
        }
        if (GameCommand.TL_GIVE_UP_CMD.getCode().equals(request.cmd)) {
            if (state != PLAYING || from != turn) {
                error(from, "Chưa đến lượt của bạn");
            } else if (last == null) {
                error(from, "Bạn phải đánh trước");
            } else {
                pass(from);
                moveStandIns();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void restart() throws IOException {
        sendRestart(GameCommand2.TL_RESTART.getCode());
    }

    /** The cards leave the hand and go on the table; an empty hand ends the round. */
    private void play(Seat seat, List<Card> cards) throws IOException {
        seat.hand.removeAll(cards);
        last = cards;
        lastSeat = seat;
        ThrownCardsMessage message = new ThrownCardsMessage();
        message.setSeatIndex(playerRef(seat));
        message.setCardsCode(code(cards));
        if (seat.hand.isEmpty()) {
            sendAll(GameCommand2.TL_THROWN_CARDS_CMD.getCode(), bytes(message, ThrownCardsMessage.getSize()));
            finish(seat);
            return;
        }
        turn = nextInRound(seat, passed);
        message.setTimeout(playerRef(turn));
        sendAll(GameCommand2.TL_THROWN_CARDS_CMD.getCode(), bytes(message, ThrownCardsMessage.getSize()));
    }

    /** The seat passes; when every other player passed, the last player leads a new round of play. */
    private void pass(Seat seat) throws IOException {
        passed.add(seat);
        GiveUpMessageTl message = new GiveUpMessageTl();
        message.setCountdown(playerRef(seat));
        Seat next = nextInRound(seat, passed);
        if (next == lastSeat) {
            message.setRoundFinished(Boolean.TRUE);
            passed.clear();
            last = null;
        }
        turn = next;
        message.setTimeout(playerRef(turn));
        sendAll(GameCommand2.TL_GAVE_UP_CMD.getCode(), bytes(message, GiveUpMessageTl.getSize()));
    }

    /** The winner places first, the others by the cards they hold; every hand is shown. */
    private void finish(Seat winner) throws IOException {
        List<Seat> order = roundPlayers();
        order.sort(Comparator.comparingInt((Seat seat) -> seat == winner ? -1 : seat.hand.size()));
        List<SeatMessage> seats = new ArrayList<>();
        for (int place = 0; place < order.size(); place++) {
            Seat seat = order.get(place);
            SeatMessage result = new SeatMessage();
            result.setSeatIndex(playerRef(seat));
            if (!seat.hand.isEmpty()) {
                result.setCardsCode(code(seat.hand));
            }
            result.setScore(place + 1);
            seats.add(result);
        }
        FinishedMessageTl message = new FinishedMessageTl();
        message.setSeats(seats);
        sendAll(GameCommand2.TL_FINISHED_CMD.getCode(), bytes(message, FinishedMessageTl.getSize()));
        turn = null;
        last = null;
        passed.clear();
        endRound(winner, bet * (order.size() - 1));
    }

    /** The Tien len screen matches balance updates by seat. */
    @Override
    protected int balanceRef(Seat seat) {
        return playerRef(seat);
    }

    /** Stand-in players move while it is their turn. */
    private void moveStandIns() throws IOException {
        while (state == PLAYING && turn != null && turn.isStandIn()) {
            Seat seat = turn;
            if (last == null) {
                play(seat, new ArrayList<>(Collections.singletonList(Collections.min(seat.hand, Comparators.HAND_COMPARATOR))));
                continue;
            }
            List<Card> beat = HandSelector.selectCardsToBeat(new ArrayList<>(seat.hand), new ArrayList<>(last), new ArrayList<>());
            if (beat == null || beat.isEmpty()) {
                pass(seat);
            } else {
                play(seat, new ArrayList<>(beat));
            }
        }
    }
}
