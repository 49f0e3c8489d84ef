// Stand-in for the game server's Mau binh table (no part of this product): deals, takes the arrangements, compares the three hands, sends the staged result.
package server;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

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
import game.app.network.proto.packet.maubinh.CardPacket;
import game.app.network.proto.packet.maubinh.HandPacket;
import game.app.network.proto.packet.maubinh.PotPacket;
import game.app.network.proto.packet.maubinh.ResultPacket;
import game.app.network.proto.packet.maubinh.TableStatePacket;
import game.app.proto.gen.message.common.CardsMessage;
import game.poker.hand.HandClassifier;
import game.poker.hand.HandComparator;
import game.poker.hand.HandEvaluation;
import game.poker.hand.HandEvaluator;
import game.poker.hand.HandSlices;
import game.poker.hand.RunChecker;
import sfs2x.client.core.Frames;

/**
 * A Mau binh table (the client's TableScreen and its parser, TablePacketParser; each payload of
 * the game under the key "" but the restart's, under "m"). Room state "60", deal "6a" (the client's 13
 * cards as text), a player done "6c" and arranging again "6b" (its seat as one byte), the result
 * "6d", the round's end "6e" and the restart "6f". The client sends done "6a" (its 13 cards in
 * the arranged order: the first five, the middle five, the last three), arrange again "6b" and
 * its special hand "6c" (the 13 cards), which counts as done.
 * <p>
 * A stand-in player arranges the best five cards by the client's own HandEvaluator first, the
 * best five of the rest next, and is done {@link #DONE_MILLIS} after every client is done; a
 * client that arranges again in that time holds it back. When every player is done, the hands
 * are compared with the client's own rules: a special hand (HandClassifier) takes 6 from each
 * other player ("maubinh"), a mis-set arrangement (RunChecker) pays 3 to each player that is
 * neither ("binhlung"), and the others compare each of the three hands (HandComparator), 1 a
 * player and hand ("chi1", "chi2", "chi3", one group a seat: its cards and its signed points).
 * Winning all three hands from a player takes 3 more ("sapHo"); from every other player of two
 * or more, once more ("sapLang"). The end follows {@link #REVEAL_MILLIS} after the result, and
 * a new round waits for players {@link #END_SECONDS} after that (the client has no continue
 * button in this game). It checks no rule beyond the cards being the player's own.
 */
public final class MauBinhTable extends Table {
    public static final int HAND = 13;
    /** The seconds of arranging, which the room state and the game settings name. */
    static final int ARRANGE_SECONDS = 90;
    /** The seconds from the round's end to the next round's waiting, which the game settings name. */
    static final int END_SECONDS = 10;
    /** How long the stand-in players arrange after the last client is done; a test may change it. */
    public static volatile long DONE_MILLIS = 2000L;
    /** From the result to the round's end: the client's staged reveal takes 14 s. */
    static final long REVEAL_MILLIS = 16000L;
    /** The cards that the next deal gives the first client, in any order; for a test, random when null. */
    public static volatile List<Card> nextHand;

    private static final HandEvaluator EVALUATOR = new HandEvaluator();
    private static final HandComparator COMPARATOR = new HandComparator();

    /** Each player's arrangement (13 cards: five, five, three). */
    private final Map<Seat, List<Card>> arranged = new HashMap<>();
    private final Set<Seat> done = new HashSet<>();
    /** Counts the round's steps; a clock task of an earlier step does nothing. */
    private int step;
    private long dealtAt;

    MauBinhTable(Tables tables, int gameType, int number, int currency, long bet) {
        super(tables, gameType, number, currency, bet, LobbyModule.SEATS);
    }

    @Override
    protected void sendRoomState(Seat to) throws IOException {
        TableStatePacket message = new TableStatePacket();
        message.setState(state);
        CardsMessage room = new CardsMessage();
        room.setId((int) bet);
        room.setHostId(owner == null ? null : playerRef(owner));
        room.setName(String.valueOf(number));
        message.setRoomInfo(room);
        message.setPlayers(playerMessages());
        if (state == PLAYING && to.inRound) {
            long passed = (System.currentTimeMillis() - dealtAt) / 1000L;
            message.setTimeRemaining((int) Math.max(0L, ARRANGE_SECONDS - passed));
            List<Card> cards = arranged.containsKey(to) ? arranged.get(to) : to.hand;
            message.setCards(code(cards));
        } else if (state == ENDED) {
            message.setHands(hands());
        }
        if (!to.isStandIn()) {
            to.session.send(GameCommand2.MB_ROOMSTATE.getCode(), "", Messages.bytes(message, TableStatePacket.getSchema()));
        }
    }

    @Override
    protected void deal() throws IOException {
        step++;
        dealtAt = System.currentTimeMillis();
        arranged.clear();
        done.clear();
        List<Card> deck = shuffledDeck();
        List<Card> rigged = nextHand;
        nextHand = null;
        Seat first = humans().isEmpty() ? null : humans().get(0);
        if (rigged != null && first != null) {
            deck.removeAll(rigged);
            first.hand.addAll(rigged);
        }
        for (Seat seat : players()) {
            while (seat.hand.size() < HAND) {
                seat.hand.add(deck.remove(deck.size() - 1));
            }
            if (seat.isStandIn()) {
                arranged.put(seat, arrange(seat.hand));
            } else {
                ISFSObject params = new SFSObject();
                params.putUtfString("", code(seat.hand));
                seat.session.send(GameCommand2.MB_DEALCARDS.getCode(), params);
            }
        }
    }

    @Override
    protected boolean onCommand(Seat from, Frames.Frame request) throws IOException {
        String cmd = request.cmd;
        boolean doneCmd = GameCommand.MB_DONE.getCode().equals(cmd);
        boolean announce = GameCommand.MB_ANNOUNCE.getCode().equals(cmd);
        if (doneCmd || announce) {
            if (state != PLAYING || !from.inRound) {
                // the client shows a special hand again in the result and announces it once more
                return true;
            }
            List<Card> cards = cards(request.params == null ? null : request.params.getUtfString(""));
            if (cards.size() != HAND || !new HashSet<>(cards).equals(new HashSet<>(from.hand))) {
                error(from, "Bài không hợp lệ");
            } else if (announce && HandClassifier.classify(cards) == null) {
                error(from, "Bài không phải Mậu binh");
            } else {
                arranged.put(from, cards);
                done(from);
            }
            return true;
        }
        if (GameCommand.MB_UNDONE.getCode().equals(cmd)) {
            if (state == PLAYING && done.remove(from)) {
                step++;
                sendAllByte(GameCommand2.MB_UNDONE.getCode(), (byte) playerRef(from));
            }
            return true;
        }
        return false;
    }

    @Override
    protected void restart() throws IOException {
        sendRestart(GameCommand2.MB_RESTART.getCode());
    }

    /** The seat is done: every client hears of it; when all clients are, the stand-in players follow. */
    private void done(Seat seat) throws IOException {
        done.add(seat);
        sendAllByte(GameCommand2.MB_DONE.getCode(), (byte) playerRef(seat));
        for (Seat human : humans()) {
            if (human.inRound && !done.contains(human)) {
                return;
            }
        }
        later(DONE_MILLIS, this::standInsDone);
    }

    private void standInsDone() throws IOException {
        for (Seat seat : players()) {
            if (seat.inRound && seat.isStandIn() && done.add(seat)) {
                sendAllByte(GameCommand2.MB_DONE.getCode(), (byte) playerRef(seat));
            }
        }
        result();
    }

    /** Compares the hands, sends the result and ends the round; the end and the restart follow. */
    private void result() throws IOException {
        List<Seat> round = roundPlayers();
        Map<Seat, Integer> total = new HashMap<>();
        List<Seat> special = new ArrayList<>();
        List<Seat> misSet = new ArrayList<>();
        List<Seat> normal = new ArrayList<>();
        Map<Seat, HandEvaluation[]> hands = new HashMap<>();
        for (Seat seat : round) {
            total.put(seat, 0);
            List<Card> cards = arranged.containsKey(seat) ? arranged.get(seat) : seat.hand;
            arranged.put(seat, cards);
            HandEvaluation[] three = {EVALUATOR.evaluate(HandSlices.firstFive(cards)),
                    EVALUATOR.evaluate(HandSlices.secondFive(cards)), EVALUATOR.evaluate(HandSlices.remainder(cards))};
            hands.put(seat, three);
            if (HandClassifier.classify(new ArrayList<>(cards)) != null) {
                special.add(seat);
            } else if (RunChecker.isNotSequential(three[0], three[1], three[2])) {
                misSet.add(seat);
            } else {
                normal.add(seat);
            }
        }
        ResultPacket message = new ResultPacket();
        message.setPlayers(hands());

        Map<Seat, Integer> maubinh = new HashMap<>();
        for (Seat winner : special) {
            for (Seat loser : round) {
                if (!special.contains(loser)) {
                    add(maubinh, winner, 6);
                    add(maubinh, loser, -6);
                }
            }
        }
        message.setMaubinh(pots(maubinh, total));
        Map<Seat, Integer> binhlung = new HashMap<>();
        for (Seat loser : misSet) {
            binhlung.put(loser, 0);
            for (Seat winner : normal) {
                add(binhlung, winner, 3);
                add(binhlung, loser, -3);
            }
        }
        message.setBinhlung(pots(binhlung, total));

        List<List<CardPacket>> chis = new ArrayList<>();
        Map<Seat, Map<Seat, Integer>> wins = new HashMap<>();
        for (int chi = 0; chi < 3 && normal.size() >= 2; chi++) {
            List<CardPacket> groups = new ArrayList<>();
            for (Seat seat : normal) {
                int points = 0;
                for (Seat other : normal) {
                    if (other == seat) {
                        continue;
                    }
                    int compared = Integer.signum(COMPARATOR.compare(hands.get(seat)[chi], hands.get(other)[chi]));
                    points += compared;
                    wins.computeIfAbsent(seat, s -> new HashMap<>()).merge(other, compared > 0 ? 1 : 0, Integer::sum);
                }
                List<Card> cards = arranged.get(seat);
                CardPacket group = new CardPacket();
                group.setSeat(playerRef(seat));
                group.setCards(code(chi == 0 ? HandSlices.firstFive(cards) : chi == 1 ? HandSlices.secondFive(cards) : HandSlices.remainder(cards)));
                group.setPoints(points);
                groups.add(group);
                total.merge(seat, points, Integer::sum);
            }
            chis.add(groups);
        }
        if (!chis.isEmpty()) {
            message.setChi1(chis.get(0));
            message.setChi2(chis.get(1));
            message.setChi3(chis.get(2));
        }
        Map<Seat, Integer> sapHo = new HashMap<>();
        for (Map.Entry<Seat, Map<Seat, Integer>> entry : wins.entrySet()) {
            int swept = 0;
            for (Map.Entry<Seat, Integer> against : entry.getValue().entrySet()) {
                if (against.getValue() == 3) {
                    swept++;
                    add(sapHo, entry.getKey(), 3);
                    add(sapHo, against.getKey(), -3);
                }
            }
            if (swept >= 2 && swept == normal.size() - 1) {
                PotPacket sapLang = new PotPacket();
                sapLang.setSeat(playerRef(entry.getKey()));
                sapLang.setValue(3 * swept);
                message.setSapLang(sapLang);
                total.merge(entry.getKey(), 3 * swept, Integer::sum);
            }
        }
        if (!sapHo.isEmpty()) {
            List<CardPacket> groups = new ArrayList<>();
            for (Map.Entry<Seat, Integer> entry : sapHo.entrySet()) {
                CardPacket group = new CardPacket();
                group.setSeat(playerRef(entry.getKey()));
                group.setCards(code(arranged.get(entry.getKey())));
                group.setPoints(entry.getValue());
                groups.add(group);
                total.merge(entry.getKey(), entry.getValue(), Integer::sum);
            }
            message.setSapHo(groups);
        }
        sendAll(GameCommand2.MB_RESULT.getCode(), message);

        Seat winner = null;
        for (Seat seat : round) {
            if (total.get(seat) > 0 && (winner == null || total.get(seat) > total.get(winner))) {
                winner = seat;
            }
        }
        endRound(winner, winner == null ? 0L : bet * total.get(winner));
        later(REVEAL_MILLIS, this::end);
    }

    /** The round's end: the client counts down to the next round, which waits for players after it. */
    private void end() throws IOException {
        ISFSObject params = new SFSObject();
        params.putByteArray("", new byte[0]);
        for (Seat seat : humans()) {
            seat.session.send(GameCommand2.MB_END.getCode(), params);
        }
        later(END_SECONDS * 1000L, this::waitForPlayers);
    }

    private void waitForPlayers() throws IOException {
        if (state != ENDED) {
            return;
        }
        arranged.clear();
        done.clear();
        newRound();
    }

    /**
     * The stand-in player's arrangement: the best five cards by the client's own evaluator, the
     * best five of the rest, the last three.
     */
    static List<Card> arrange(List<Card> hand) {
        List<Card> first = best(hand);
        List<Card> rest = new ArrayList<>(hand);
        rest.removeAll(first);
        List<Card> second = best(rest);
        rest.removeAll(second);
        List<Card> cards = new ArrayList<>(first);
        cards.addAll(second);
        cards.addAll(rest);
        return cards;
    }

    private static List<Card> best(List<Card> cards) {
        List<Card> best = null;
        HandEvaluation bestEvaluation = null;
        int n = cards.size();
        for (int a = 0; a < n; a++) {
            for (int b = a + 1; b < n; b++) {
                for (int c = b + 1; c < n; c++) {
                    for (int d = c + 1; d < n; d++) {
                        for (int e = d + 1; e < n; e++) {
                            List<Card> five = new ArrayList<>(5);
                            five.add(cards.get(a));
                            five.add(cards.get(b));
                            five.add(cards.get(c));
                            five.add(cards.get(d));
                            five.add(cards.get(e));
                            HandEvaluation evaluation = EVALUATOR.evaluate(five);
                            if (best == null || COMPARATOR.compare(evaluation, bestEvaluation) > 0) {
                                best = five;
                                bestEvaluation = evaluation;
                            }
                        }
                    }
                }
            }
        }
        return best;
    }

    /** Every round player's cards as arranged (as dealt for a client that sent none). */
    private List<HandPacket> hands() {
        List<HandPacket> hands = new ArrayList<>();
        for (Seat seat : players()) {
            if (!seat.inRound || seat.hand.isEmpty()) {
                continue;
            }
            HandPacket hand = new HandPacket();
            hand.setSeat(playerRef(seat));
            hand.setCards(code(arranged.containsKey(seat) ? arranged.get(seat) : seat.hand));
            hands.add(hand);
        }
        return hands;
    }

    private List<PotPacket> pots(Map<Seat, Integer> values, Map<Seat, Integer> total) {
        List<PotPacket> pots = new ArrayList<>();
        for (Map.Entry<Seat, Integer> entry : values.entrySet()) {
            PotPacket pot = new PotPacket();
            pot.setSeat(playerRef(entry.getKey()));
            pot.setValue(entry.getValue());
            pots.add(pot);
            total.merge(entry.getKey(), entry.getValue(), Integer::sum);
        }
        return pots;
    }

    private static void add(Map<Seat, Integer> values, Seat seat, int points) {
        values.merge(seat, points, Integer::sum);
    }

    /** A message's bytes under "", to every client. */
    private void sendAll(String cmd, ResultPacket message) throws IOException {
        byte[] payload = bytes(message, ResultPacket.getSchema());
        for (Seat human : humans()) {
            human.session.send(cmd, "", payload);
        }
    }

    /** A step of the round after a while, under the table's lock; dropped when the round moved on meanwhile. */
    private void later(long millis, Step work) {
        int at = ++step;
        runLater(millis, () -> {
            if (step == at) {
                work.run();
            }
        });
    }
}
