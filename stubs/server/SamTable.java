// Stand-in for the game server's Sam table (no part of this product): deals, takes the Sam announcement, echoes the cards played, moves the turn, ends the round.
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import game.app.GameCommand;
import game.app.GameCommand2;
import game.app.core.cards.Card;
import game.app.proto.gen.message.common.CardsMessage;
import game.app.proto.gen.message.common.MatchResult;
import game.app.proto.gen.message.common.PlayerMessage;
import game.app.protocol.data.message.sam.DealCardsMessage;
import game.app.protocol.data.message.sam.FinishedMessage;
import game.app.protocol.data.message.sam.GiveUpMessage;
import game.app.protocol.data.message.sam.PlayerIndexMessage;
import game.app.protocol.data.message.sam.PlayerStateMessage;
import game.app.protocol.data.message.sam.RoomStateMessage;
import game.app.protocol.data.message.sam.RoomStateMessageBody;
import game.app.protocol.data.message.sam.TurnMessage;
import game.poker.hand2.CardComparator;
import game.poker.hand2.HandSelector;
import sfs2x.client.core.Frames;

/**
 * A Sam table (the client's screen SamTableScreen, its parser SamCommandParser). Room state "20",
 * deal "2a" (10 cards to each client), then the Sam announcement: each client announces "2c"
 * (answered with announce "2b" for its seat, and it leads) or declines "2d" (answered with cancel
 * "2i" for its seat); the stand-in players decline at once, and once every client declined the
 * owner leads (next turn "2c"). Play "2b" (cards under "c") is echoed as thrown cards "2f" with the
 * next turn; pass "2a" is answered with give up "2e" (when all others passed, the trick is over and
 * the last player leads); the first player without cards ends the round with finished "2g" (a win,
 * a Sam win for the announcer, the others lose with their cards shown), and restart "2h" once every
 * client pressed continue. A stand-in player plays the lowest cards that the client's own Sam
 * HandSelector finds to beat the table, leads its lowest card (after a trick, LEAD_MILLIS later),
 * or passes. It checks no rule beyond whose turn it is and that the cards are in hand.
 */
public final class SamTable extends Table {
    public static final int HAND = 10;
    /** The result codes of the client's MatchResult. */
    static final int WIN = 12, WIN_SAM = 10, LOSE = 20, LOSE_SAM = 21;
    /** The seconds of a turn that the room state names. */
    static final int TURN_SECONDS = 20;
    private static final CardComparator RANKS = new CardComparator();
    /**
     * How long a stand-in player waits before it leads after a trick, as a person does: longer
     * than the 0.5 s in which the client clears the trick (CardHand.clearWithDelay), which would
     * wipe a lead sent meanwhile.
     */
    static final long LEAD_MILLIS = 1000L;

    private Seat turn;
    private Seat lastSeat;
    private Seat announcer;
    private List<Card> last;
    private final Set<Seat> passed = new HashSet<>();
    /** The clients that have neither announced nor declined yet; play waits for them. */
    private final Set<Seat> deciding = new HashSet<>();

    SamTable(Tables tables, int gameType, int number, int currency, long bet) {
        super(tables, gameType, number, currency, bet, LobbyModule.SEATS);
    }

    /** Whose turn it is, or null between rounds and while the Sam announcement is open. */
    public synchronized Seat turn() {
        return turn;
    }

    /** The cards to beat, or null when the player on turn leads. */
    public synchronized List<Card> tableCards() {
        return last == null ? null : new ArrayList<>(last);
    }

    /** The seat that announced Sam this round, or null. */
    public synchronized Seat announcer() {
        return announcer;
    }

    @Override
    protected void sendRoomState(Seat to) throws IOException {
        RoomStateMessageBody message = new RoomStateMessageBody();
        message.setValue(state);
        CardsMessage counters = new CardsMessage();
        counters.setHostId(owner == null ? null : playerRef(owner));
        counters.setMinBet((int) bet);
        counters.setMaxBet((int) bet);
        counters.setTurnCount(TURN_SECONDS);
        message.setCards(counters);
        List<PlayerMessage> viewers = new ArrayList<>();
        if (state == PLAYING || state == ENDED) {
            List<PlayerStateMessage> states = new ArrayList<>();
            for (Seat seat : players()) {
                if (!seat.inRound) {
                    viewers.add(player(seat));
                    continue;
                }
                PlayerStateMessage playerState = new PlayerStateMessage();
                playerState.setPlayer(player(seat));
                if (seat == announcer) {
                    playerState.setReady(Boolean.TRUE);
                }
                states.add(playerState);
            }
            message.setPlayerStates(states);
            if (lastSeat != null && state == PLAYING) {
                MatchResult current = new MatchResult();
                current.setSeat(playerRef(lastSeat));
                current.setCard(lastSeat.hand.size());
                message.setMatchResult(current);
            }
            if (turn != null && state == PLAYING) {
                message.setScore(playerRef(turn));
            }
            if (to.inRound && !to.hand.isEmpty()) {
                message.setHandCode(code(to.hand));
            }
            if (last != null) {
                message.setPlayedCode(code(last));
            }
        } else {
            message.setWaitingPlayers(playerMessages());
        }
        message.setSeatedPlayers(viewers);
        send(to, GameCommand2.SAM_ROOM_STATE_CMD.getCode(), bytes(message, RoomStateMessageBody.getSize()));
    }

    @Override
    protected void deal() throws IOException {
        dealHands(HAND);
        passed.clear();
        last = null;
        lastSeat = null;
        announcer = null;
        turn = null;
        deciding.clear();
        for (Seat seat : humans()) {
            DealCardsMessage message = new DealCardsMessage();
            message.setCards(code(seat.hand));
            send(seat, GameCommand2.SAM_DEAL_CARDS.getCode(), bytes(message, DealCardsMessage.getSize()));
            deciding.add(seat);
        }
        for (Seat seat : players()) {
            if (seat.isStandIn()) {
                sendAll(GameCommand2.SAM_CANCEL.getCode(), seatIndex(seat));
            }
        }
        if (deciding.isEmpty()) {
            lead(owner);
        }
    }

    @Override
    protected boolean onCommand(Seat from, Frames.Frame request) throws IOException {
        String cmd = request.cmd;
        if (GameCommand.SAM_ANOUNCE_SAM_CMD.getCode().equals(cmd)) {
            if (state != PLAYING || !deciding.contains(from)) {
                error(from, "Không thể báo sâm lúc này");
            } else {
                deciding.clear();
                announcer = from;
                turn = from;
                sendAll(GameCommand2.SAM_ANNOUNCE_CMD.getCode(), seatIndex(from));
            }
            return true;
        }
        if (GameCommand.SAM_CANCEL_ANOUNCE_SAM_CMD.getCode().equals(cmd)) {
            if (state != PLAYING || !deciding.contains(from)) {
                error(from, "Không thể huỷ sâm lúc này");
            } else {
                deciding.remove(from);
                sendAll(GameCommand2.SAM_CANCEL.getCode(), seatIndex(from));
                if (deciding.isEmpty()) {
                    lead(owner);
                }
            }
            return true;
        }
        if (GameCommand.SAM_THROW_CARD_CMD.getCode().equals(cmd)) {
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
        if (GameCommand.SAM_GIVE_UP_CMD.getCode().equals(cmd)) {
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
        sendRestart(GameCommand2.SAM_RESTART.getCode());
    }

    /** The announcement is over: the seat leads the first trick. */
    private void lead(Seat seat) throws IOException {
        turn = seat;
        TurnMessage message = new TurnMessage();
        message.setTurnIndex(playerRef(seat));
        sendAll(GameCommand2.SAM_NEXT_CMD.getCode(), bytes(message, TurnMessage.getSize()));
        moveStandIns();
    }

    /** The cards leave the hand and go on the table; an empty hand ends the round. */
    private void play(Seat seat, List<Card> cards) throws IOException {
        seat.hand.removeAll(cards);
        last = cards;
        lastSeat = seat;
        RoomStateMessage message = new RoomStateMessage();
        message.setRoundId(playerRef(seat));
        message.setCards(code(cards));
        if (seat.hand.isEmpty()) {
            sendAll(GameCommand2.SAM_THROWCARD_CMD.getCode(), bytes(message, RoomStateMessage.getSize()));
            finish(seat);
            return;
        }
        turn = nextInRound(seat, passed);
        message.setTimeout(playerRef(turn));
        sendAll(GameCommand2.SAM_THROWCARD_CMD.getCode(), bytes(message, RoomStateMessage.getSize()));
    }

    /** The seat passes; when every other player passed, the last player leads a new trick. */
    private void pass(Seat seat) throws IOException {
        passed.add(seat);
        GiveUpMessage message = new GiveUpMessage();
        message.setTimeout(playerRef(seat));
        Seat next = nextInRound(seat, passed);
        if (next == lastSeat) {
            message.setNoData(Boolean.TRUE);
            passed.clear();
            last = null;
        }
        turn = next;
        message.setRoundId(playerRef(turn));
        sendAll(GameCommand2.SAM_GIVEUP_CMD.getCode(), bytes(message, GiveUpMessage.getSize()));
    }

    /** The winner wins (a Sam win when it announced); the others lose and show their cards. */
    private void finish(Seat winner) throws IOException {
        List<game.app.protocol.data.message.sam.PlayerMessage> results = new ArrayList<>();
        int losers = 0;
        for (Seat seat : roundPlayers()) {
            game.app.protocol.data.message.sam.PlayerMessage result = new game.app.protocol.data.message.sam.PlayerMessage();
            result.setSeatId(playerRef(seat));
            if (!seat.hand.isEmpty()) {
                result.setCards(code(seat.hand));
            }
            if (seat == winner) {
                result.setScore(seat == announcer ? WIN_SAM : WIN);
            } else {
                result.setScore(seat == announcer ? LOSE_SAM : LOSE);
                losers++;
            }
            results.add(result);
        }
        FinishedMessage message = new FinishedMessage();
        message.setPlayers(results);
        sendAll(GameCommand2.SAM_FINISHED_CMD.getCode(), bytes(message, FinishedMessage.getSize()));
        turn = null;
        last = null;
        passed.clear();
        deciding.clear();
        endRound(winner, bet * losers);
    }

    /** Stand-in players move while it is their turn; a lead after a trick follows LEAD_MILLIS later. */
    private void moveStandIns() throws IOException {
        while (state == PLAYING && turn != null && turn.isStandIn()) {
            Seat seat = turn;
            if (last == null) {
                if (lastSeat != null) {
                    CLOCK.schedule(() -> leadLater(seat), LEAD_MILLIS, TimeUnit.MILLISECONDS);
                    return;
                }
                play(seat, new ArrayList<>(Collections.singletonList(lowest(seat.hand))));
                continue;
            }
            List<Card> beat = HandSelector.findBestHand(new ArrayList<>(seat.hand), new ArrayList<>(last), new ArrayList<>());
            if (beat == null || beat.isEmpty()) {
                pass(seat);
            } else {
                play(seat, new ArrayList<>(beat));
            }
        }
    }

    /** The stand-in player leads the trick that it won, unless the table moved on meanwhile. */
    private synchronized void leadLater(Seat seat) {
        if (state != PLAYING || turn != seat || last != null) {
            return;
        }
        try {
            play(seat, new ArrayList<>(Collections.singletonList(lowest(seat.hand))));
            moveStandIns();
        } catch (IOException e) {
            System.err.println("Game server stand-in: table " + number + ": " + e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Card lowest(List<Card> hand) {
        return Collections.min(hand, RANKS);
    }

    private byte[] seatIndex(Seat seat) {
        PlayerIndexMessage message = new PlayerIndexMessage();
        message.setSeatIndex(playerRef(seat));
        return bytes(message, PlayerIndexMessage.getSize());
    }
}
