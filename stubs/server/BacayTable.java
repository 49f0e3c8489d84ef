// Stand-in for the game server's Ba cay table (no part of this product): opens betting, echoes the bets, side bets and the chicken pot, deals three cards, shows the reveals, ends the round.
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import game.app.GameCommand;
import game.app.GameCommand2;
import game.app.core.cards.Card;
import game.app.proto.gen.message.common.OwnerMessage;
import game.app.proto.gen.message.common.PlayerMessage;
import game.app.proto.message.game.bacay.BetMessage;
import game.app.proto.message.game.bacay.BienGioiMessage;
import game.app.proto.message.game.bacay.DealCardMessage;
import game.app.proto.message.game.bacay.FinishedMessage;
import game.app.proto.message.game.bacay.NewChuongMessage;
import game.app.proto.message.game.bacay.PlayerSeatEntry;
import game.app.proto.message.game.bacay.ResultEntry;
import game.app.proto.message.game.bacay.RevealMessage;
import game.app.proto.message.game.bacay.RoomStateMessage;
import game.app.proto.message.game.bacay.SelectChuongEntry;
import game.app.proto.message.game.bacay.SelectChuongMessage;
import game.table.scoring.CardPointCalculator;
import sfs2x.client.core.Frames;

/**
 * A Ba cay table (the client's screen BacayGameScreen, parser BacayMessageParser). Room state
 * "30" (the owner named, which the screen reads as a table with a chuong); the start opens
 * betting "3b" (the bet seconds, one byte under ""), then names the chuong "3d" when a bid made
 * one, each stand-in player bets the base "3c" and the first of them that is not the chuong
 * invites each client to a side bet "3k". A client's bet "3b" (amount "b") is echoed as "3c";
 * once every client that is not the chuong has bet, each client is dealt three cards "3e".
 * The chicken pot "3m" is echoed as "3p" (the seat, one byte under "") and makes the seat a
 * bidder for the chuong. A side-bet invite "3k" (seat "s", amount "b") is echoed to every client
 * (the inviter's seat, the invited name, the amount); a stand-in player accepts it at once
 * "3l"; a client answers "3l" (the inviter's seat "s", "a" 1 or 0), echoed with its own name. A
 * card turned "3c" (card "c") shows to the other clients "3j"; once a client turned its third
 * card, or with reveal all "3a", its hand shows to all "3g". Once every client showed its hand,
 * the stand-in players show theirs, the bidders' showdown "3f" names the best of them, who a
 * moment later becomes the chuong "3d" and takes the pot, and finished "3h" shows every hand and
 * the winner (that chuong, or else the best hand; points by the client's own
 * CardPointCalculator); restart "3i" once every client pressed continue. It checks no rule beyond
 * the phase of the round and that a turned card is in the hand.
 */
public final class BacayTable extends Table {
    public static final int HAND = 3;
    /** The bet seconds that the betting start names. */
    static final int BET_SECONDS = 30;
    /** How long the bidders' showdown shows before the round ends. */
    static final long SHOWDOWN_MILLIS = 1500L;

    private boolean betting;
    /** Counts the rounds, so that a showdown's late end finds its own round. */
    private int round;
    private Seat chuong;
    private final Map<Seat, Integer> bets = new LinkedHashMap<>();
    private final List<Seat> bidders = new ArrayList<>();
    /** Open side-bet invites: the inviter, the invited seat and the amount. */
    private final List<int[]> invites = new ArrayList<>();
    private final Map<Seat, List<Card>> turned = new HashMap<>();
    private final Set<Seat> shown = new HashSet<>();

    BacayTable(Tables tables, int gameType, int number, int currency, long bet) {
        super(tables, gameType, number, currency, bet, LobbyModule.SEATS);
    }

    /** The chuong (dealer) that the last bid made, or null. */
    public synchronized Seat chuong() {
        return chuong;
    }

    @Override
    protected void sendRoomState(Seat to) throws IOException {
        RoomStateMessage message = new RoomStateMessage();
        message.setRoomState(state);
        if (owner != null) {
            OwnerMessage host = new OwnerMessage();
            host.setOwnerName(owner.name);
            host.setId(owner.userId);
            host.setTitle(owner.name);
            message.setOwner(host);
        }
        if (state == PLAYING || state == ENDED) {
            List<PlayerSeatEntry> entries = new ArrayList<>();
            for (Seat seat : players()) {
                PlayerSeatEntry entry = new PlayerSeatEntry();
                entry.setPlayer(player(seat));
                entry.setBet(bets.get(seat));
                if (seat == to && !seat.hand.isEmpty()) {
                    entry.setCards(code(seat.hand));
                }
                if (shown.contains(seat)) {
                    entry.setRevealedCards(code(seat.hand));
                }
                entries.add(entry);
            }
            message.setSeats(entries);
            if (state == PLAYING) {
                if (betting) {
                    message.setFirst(BET_SECONDS);
                } else {
                    message.setSecond(BET_SECONDS);
                }
            }
        } else {
            message.setPlayers(playerMessages());
        }
        send(to, GameCommand2.BACAY_ROOM_STATE_CMD.getCode(), bytes(message, RoomStateMessage.getFieldId()));
    }

    @Override
    protected void deal() throws IOException {
        round++;
        betting = true;
        bets.clear();
        bidders.clear();
        invites.clear();
        turned.clear();
        shown.clear();
        if (chuong != null && (seats[chuong.index] != chuong || !chuong.inRound)) {
            chuong = null;
        }
        sendAllByte(GameCommand2.BACAY_BET_STARTED_CMD.getCode(), (byte) BET_SECONDS);
        if (chuong != null) {
            sendChuong();
        }
        Seat inviter = null;
        for (Seat seat : players()) {
            if (seat.isStandIn() && seat != chuong) {
                placeBet(seat, (int) bet);
                if (inviter == null) {
                    inviter = seat;
                }
            }
        }
        if (inviter != null) {
            for (Seat human : humans()) {
                if (human != chuong) {
                    invite(inviter, human, (int) bet);
                }
            }
        }
        closeBettingWhenAllBet();
    }

    @Override
    protected boolean onCommand(Seat from, Frames.Frame request) throws IOException {
        String cmd = request.cmd;
        if (GameCommand.BACAY_BET_CMD.getCode().equals(cmd)) {
            Integer amount = request.params == null ? null : request.params.getInt("b");
            if (!betting) {
                error(from, "Chưa đến lúc đặt cược");
            } else if (amount == null || amount <= 0) {
                error(from, "Số tiền cược không hợp lệ");
            } else {
                placeBet(from, amount);
                closeBettingWhenAllBet();
            }
            return true;
        }
        if (GameCommand.BACAY_CHICKEN.getCode().equals(cmd)) {
            if (!betting) {
                error(from, "Chưa đến lúc góp gà");
            } else if (!bidders.contains(from)) {
                bidders.add(from);
                sendAllByte(GameCommand2.BACAY_CHICKEN.getCode(), (byte) playerRef(from));
            }
            return true;
        }
        if (GameCommand.BACAY_BIENGIOI_INVITE.getCode().equals(cmd)) {
            Integer at = request.params == null ? null : request.params.getInt("s");
            Integer amount = request.params == null ? null : request.params.getInt("b");
            Seat target = at == null || at < 0 || at >= seats.length ? null : seats[at];
            if (!betting) {
                error(from, "Chưa đến lúc cược biên");
            } else if (target == null || target == from || amount == null || amount <= 0) {
                error(from, "Lời mời cược biên không hợp lệ");
            } else {
                invite(from, target, amount);
                if (target.isStandIn()) {
                    reply(from, target, true);
                }
            }
            return true;
        }
        if (GameCommand.BACAY_BIENGIOI_REPLY.getCode().equals(cmd)) {
            Integer at = request.params == null ? null : request.params.getInt("s");
            Integer answer = request.params == null ? null : request.params.getInt("a");
            Seat inviter = at == null || at < 0 || at >= seats.length ? null : seats[at];
            if (inviter == null || findInvite(inviter, from) == null) {
                error(from, "Không có lời mời cược biên");
            } else {
                reply(inviter, from, answer != null && answer == 1);
            }
            return true;
        }
        if (GameCommand.BACAY_REVEAL_ONE_CMD.getCode().equals(cmd)) {
            List<Card> cards = cards(request.params == null ? null : request.params.getUtfString("c"));
            List<Card> done = turned.computeIfAbsent(from, seat -> new ArrayList<>());
            if (!dealt(from)) {
                error(from, "Chưa chia bài");
            } else if (cards.size() != 1 || !from.hand.containsAll(cards) || done.containsAll(cards)) {
                error(from, "Lá bài không hợp lệ");
            } else {
                done.addAll(cards);
                RevealMessage message = new RevealMessage();
                message.setSeat(playerRef(from));
                message.setCard(code(cards));
                byte[] payload = bytes(message, RevealMessage.getFieldId());
                for (Seat human : humans()) {
                    if (human != from) {
                        send(human, GameCommand2.BACAY_REVEAL_ONE_CMD.getCode(), payload);
                    }
                }
                if (done.size() == HAND) {
                    show(from);
                    finishWhenAllShown();
                }
            }
            return true;
        }
        if (GameCommand.BACAY_REVEAL_ALL_CMD.getCode().equals(cmd)) {
            if (!dealt(from)) {
                error(from, "Chưa chia bài");
            } else {
                show(from);
                finishWhenAllShown();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void restart() throws IOException {
        sendRestart(GameCommand2.BACAY_RESTART.getCode());
    }

    // ---- betting ----

    private void placeBet(Seat seat, int amount) throws IOException {
        bets.put(seat, amount);
        BetMessage message = new BetMessage();
        message.setSeat(playerRef(seat));
        message.setAmount(amount);
        sendAll(GameCommand2.BACAY_BET_CMD.getCode(), bytes(message, BetMessage.getFieldId()));
    }

    private void invite(Seat inviter, Seat target, int amount) throws IOException {
        invites.add(new int[]{inviter.index, target.index, amount});
        BienGioiMessage message = new BienGioiMessage();
        message.setSeat(playerRef(inviter));
        message.setName(target.name);
        message.setValue(amount);
        sendAll(GameCommand2.BACAY_BIENGIOI_INVITE.getCode(), bytes(message, BienGioiMessage.getFieldId()));
    }

    /** The invited seat's answer to every client: the inviter's seat, the answering name, the amount. */
    private void reply(Seat inviter, Seat target, boolean accepted) throws IOException {
        int[] invite = findInvite(inviter, target);
        invites.remove(invite);
        BienGioiMessage message = new BienGioiMessage();
        message.setSeat(playerRef(inviter));
        message.setName(target.name);
        message.setValue(invite[2]);
        message.setAccepted(accepted);
        sendAll(GameCommand2.BACAY_BIENGIOI_REPLY.getCode(), bytes(message, BienGioiMessage.getFieldId()));
    }

    private int[] findInvite(Seat inviter, Seat target) {
        for (int[] invite : invites) {
            if (invite[0] == inviter.index && invite[1] == target.index) {
                return invite;
            }
        }
        return null;
    }

    /** Once every client in the round that is not the chuong has bet, betting closes and the cards are dealt. */
    private void closeBettingWhenAllBet() throws IOException {
        for (Seat human : humans()) {
            if (human.inRound && human != chuong && !bets.containsKey(human)) {
                return;
            }
        }
        betting = false;
        invites.clear();
        dealHands(HAND);
        for (Seat human : humans()) {
            if (human.inRound) {
                DealCardMessage message = new DealCardMessage();
                message.setCards(code(human.hand));
                send(human, GameCommand2.BACAY_DEALCARD_CMD.getCode(), bytes(message, DealCardMessage.getFieldId()));
            }
        }
    }

    // ---- reveals and the round's end ----

    private boolean dealt(Seat seat) {
        return state == PLAYING && !betting && seat.inRound && seat.hand.size() == HAND && !shown.contains(seat);
    }

    /** The seat's whole hand to every client. */
    private void show(Seat seat) throws IOException {
        shown.add(seat);
        RevealMessage message = new RevealMessage();
        message.setSeat(playerRef(seat));
        message.setCard(code(seat.hand));
        sendAll(GameCommand2.BACAY_REVEAL_ALL_CMD.getCode(), bytes(message, RevealMessage.getFieldId()));
    }

    /**
     * Once every client showed its hand: the stand-in players show theirs; with bidders, their
     * showdown names the best of them the chuong, and the round ends SHOWDOWN_MILLIS later, after
     * the client has shown the showdown; without, it ends now.
     */
    private void finishWhenAllShown() throws IOException {
        for (Seat seat : players()) {
            if (seat.inRound && !seat.isStandIn() && !shown.contains(seat)) {
                return;
            }
        }
        for (Seat seat : players()) {
            if (seat.inRound && !shown.contains(seat)) {
                show(seat);
            }
        }
        if (bidders.isEmpty()) {
            finish(null);
            return;
        }
        Seat best = best(bidders);
        List<SelectChuongEntry> entries = new ArrayList<>();
        for (Seat bidder : bidders) {
            SelectChuongEntry entry = new SelectChuongEntry();
            entry.setSeat(playerRef(bidder));
            entry.setCards(code(bidder.hand));
            entries.add(entry);
        }
        SelectChuongMessage showdown = new SelectChuongMessage();
        showdown.setChuong(playerRef(best));
        showdown.setEntries(entries);
        sendAll(GameCommand2.BACAY_SELECT_CHUONG_CMD.getCode(), bytes(showdown, SelectChuongMessage.getFieldId()));
        int thisRound = round;
        CLOCK.schedule(() -> finishLater(thisRound, best), SHOWDOWN_MILLIS, TimeUnit.MILLISECONDS);
    }

    private synchronized void finishLater(int ofRound, Seat best) {
        if (ofRound != round || state != PLAYING || seats[best.index] != best) {
            return;
        }
        try {
            finish(best);
        } catch (IOException e) {
            System.err.println("Game server stand-in: table " + number + ": " + e);
        }
    }

    /**
     * The round's end: the new chuong when the showdown named one, then every hand and the
     * winner (the chuong, who takes the pot, or else the best hand).
     */
    private void finish(Seat newChuong) throws IOException {
        List<Seat> played = roundPlayers();
        if (newChuong != null) {
            chuong = newChuong;
            sendChuong();
        }
        Seat winner = newChuong != null ? newChuong : best(played);
        List<ResultEntry> results = new ArrayList<>();
        for (Seat seat : played) {
            ResultEntry result = new ResultEntry();
            result.setSeat(playerRef(seat));
            result.setCards(code(seat.hand));
            results.add(result);
        }
        FinishedMessage message = new FinishedMessage();
        message.setResults(results);
        message.setWinner(playerRef(winner));
        sendAll(GameCommand2.BACAY_FINISHED_CMD.getCode(), bytes(message, FinishedMessage.getFieldId()));
        endRound(winner, bet * (played.size() - 1));
    }

    /** The seat with the most points (the first of equals). */
    private static Seat best(List<Seat> seats) {
        Seat best = null;
        for (Seat seat : seats) {
            if (best == null || CardPointCalculator.handPoints(seat.hand) > CardPointCalculator.handPoints(best.hand)) {
                best = seat;
            }
        }
        return best;
    }

    private void sendChuong() throws IOException {
        NewChuongMessage message = new NewChuongMessage();
        message.setChuong(playerRef(chuong));
        sendAll(GameCommand2.BACAY_NEW_CHUONG_CMD.getCode(), bytes(message, NewChuongMessage.getFieldId()));
    }

    @Override
    protected PlayerMessage player(Seat seat) {
        PlayerMessage player = super.player(seat);
        player.setTitle(seat.name);
        return player;
    }
}
