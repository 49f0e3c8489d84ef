// Stand-in for the game server's Phom table (no part of this product): deals, answers draw, eat, discard, lay down and send, moves the stand-in players, ends the round.
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import game.app.GameCommand;
import game.app.GameCommand2;
import game.app.core.cards.Card;
import game.app.proto.gen.message.common.CardsMessage;
import game.app.proto.gen.message.common.MatchResult;
import game.app.proto.gen.message.common.PlayerMessage;
import game.app.proto.gen.message.phom.CardEntry;
import game.app.proto.gen.message.phom.CardInfo;
import game.app.proto.gen.message.phom.DealCardsMessage;
import game.app.proto.gen.message.phom.FinishedMessage;
import game.app.proto.gen.message.phom.PickCardMessage;
import game.app.proto.gen.message.phom.PlayerInfo;
import game.app.proto.gen.message.phom.RevealPhomsMessage;
import game.app.proto.gen.message.phom.RoomPlayerInfo;
import game.app.proto.gen.message.phom.RoomStateMessage;
import game.app.proto.gen.message.phom.SendCardsMessage;
import game.app.proto.gen.message.phom.TakeCardMessage;
import game.app.proto.gen.message.phom.ThrowCardMessage;
import game.core.phom.CardSorter;
import game.core.phom.Metrics;
import game.core.phom.meld.Meld;
import game.core.phom.meld.MeldCondition;
import game.core.phom.meld.MeldFinder;
import game.core.phom.meld.MeldPreference;
import game.phom.model.card.CardRank;
import game.phom.model.state.ActionType;
import sfs2x.client.core.Frames;

/**
 * A Phom table (PhomResponseParser). Room state "10"; deal "1a" (9 cards to each client, 10 to
 * the owner, who discards first). A turn is: draw "1a" (answered with pick "1d", the card shown
 * to the drawer only) or eat the top card of the previous player's discards "1c" (take "1g"),
 * then discard "1b" (throw "1e" with the next turn). After a player's fourth discard the throw
 * names no next turn but asks that player to lay down (turn info): lay down "1d" (the cards
 * under "c", grouped into melds by the client's own MeldFinder) is answered with reveal "1i",
 * which offers the cards in hand that extend a meld already on the table (deal) or names the
 * next turn; send "1e" (the cards under "c", or none to skip) is answered with send cards "1j"
 * (each card onto the meld it extends) and the next turn. When everyone laid down, finished
 * "1k": places by the points left in hand, a player without melds last (móm). Restart "1l" once
 * every client pressed continue. A stand-in player draws, discards its highest card that is in
 * no meld, lays down what MeldFinder finds and sends nothing. Turns go in seat order. It checks
 * no rule beyond whose turn and which step it is, that the cards are in hand, and that an eaten
 * card is the top of the previous player's discards.
 */
public final class PhomTable extends Table {
    public static final int HAND = 9;
    /** The discards of each player in a round; the fourth asks it to lay down. */
    public static final int DISCARDS = 4;
    /** The seconds of a turn that the room state names. */
    static final int TURN_SECONDS = 20;

    /** The step that the player on turn is at. */
    public enum Step { DRAW_OR_EAT, DISCARD, LAY_DOWN, SEND }

    private final List<Card> deck = new ArrayList<>();
    private final Map<Seat, List<Card>> discards = new HashMap<>();
    private final Map<Seat, Set<Card>> eaten = new HashMap<>();
    private final Map<Seat, List<List<Card>>> melds = new HashMap<>();
    private final Set<Seat> laidDown = new HashSet<>();
    private Seat turn;
    private Step step;

    PhomTable(Tables tables, int gameType, int number, int currency, long bet) {
        super(tables, gameType, number, currency, bet, LobbyModule.SEATS);
    }

    /** Whose turn it is, or null between rounds. */
    public synchronized Seat turn() {
        return turn;
    }

    /** The step of the player on turn, or null between rounds. */
    public synchronized Step step() {
        return step;
    }

    /** The seat's discards on the table, oldest first. */
    public synchronized List<Card> discards(Seat seat) {
        return new ArrayList<>(discards.getOrDefault(seat, Collections.emptyList()));
    }

    /** The melds the seat laid down (with the cards sent onto them). */
    public synchronized List<List<Card>> melds(Seat seat) {
        List<List<Card>> laid = new ArrayList<>();
        for (List<Card> meld : melds.getOrDefault(seat, Collections.emptyList())) {
            laid.add(new ArrayList<>(meld));
        }
        return laid;
    }

    /** The cards left in the draw pile. */
    public synchronized int deckSize() {
        return deck.size();
    }

    @Override
    protected void sendRoomState(Seat to) throws IOException {
        RoomStateMessage message = new RoomStateMessage();
        message.setState(state);
        message.setBet((int) bet);
        CardsMessage room = new CardsMessage();
        room.setHostId(owner == null ? null : playerRef(owner));
        room.setId(number);
        room.setName(String.valueOf(number));
        message.setRoomInfo(room);
        List<Integer> ready = new ArrayList<>();
        for (Seat seat : players()) {
            if (seat.ready || seat == owner) {
                ready.add(playerRef(seat));
            }
        }
        message.setReadySeats(ready);
        if (state == PLAYING || state == ENDED) {
            List<RoomPlayerInfo> playing = new ArrayList<>();
            List<PlayerMessage> viewers = new ArrayList<>();
            for (Seat seat : players()) {
                if (!seat.inRound) {
                    viewers.add(player(seat));
                    continue;
                }
                RoomPlayerInfo info = new RoomPlayerInfo();
                info.setPlayer(player(seat));
                info.setHiddenCards(code(discards(seat)));
                if (seat == to) {
                    info.setDiscards(code(seat.hand));
                    info.setPendingCards(code(eaten.getOrDefault(seat, Collections.emptySet())));
                } else {
                    info.setCardCount(seat.hand.size());
                }
                info.setPhoms(cardInfos(melds.getOrDefault(seat, Collections.emptyList())));
                playing.add(info);
            }
            message.setSeats(playing);
            message.setWaitingPlayers(viewers);
            if (turn != null && state == PLAYING) {
                MatchResult current = new MatchResult();
                current.setSeat(playerRef(turn));
                current.setCard(TURN_SECONDS);
                message.setLastDiscard(current);
                ActionType phase = step == Step.DRAW_OR_EAT ? ActionType.PICK_OR_TAKE_CARD
                        : step == Step.DISCARD ? ActionType.THROW_CARD
                        : step == Step.LAY_DOWN ? ActionType.REAVEAL_PHOM : ActionType.SEND_CARD;
                message.setTurnPhase(phase.getCode());
            }
        } else {
            message.setPlayers(playerMessages());
        }
        send(to, GameCommand2.PH_ROOM_STATE_CMD.getCode(), bytes(message, RoomStateMessage.getSchema()));
    }

    @Override
    protected void deal() throws IOException {
        deck.clear();
        deck.addAll(shuffledDeck());
        discards.clear();
        eaten.clear();
        melds.clear();
        laidDown.clear();
        turn = owner;
        step = Step.DISCARD;
        for (Seat seat : players()) {
            int count = seat == turn ? HAND + 1 : HAND;
            for (int i = 0; i < count; i++) {
                seat.hand.add(deck.remove(deck.size() - 1));
            }
            discards.put(seat, new ArrayList<>());
            eaten.put(seat, new HashSet<>());
            melds.put(seat, new ArrayList<>());
        }
        for (Seat seat : humans()) {
            DealCardsMessage message = new DealCardsMessage();
            message.setCards(code(seat.hand));
            message.setSeat(playerRef(turn));
            send(seat, GameCommand2.PH_DEAL_CARDS.getCode(), bytes(message, DealCardsMessage.getSchema()));
        }
        moveStandIns();
    }

    @Override
    protected boolean onCommand(Seat from, Frames.Frame request) throws IOException {
        String cmd = request.cmd;
        Step expected = GameCommand.PHOM_PICK_CARD_CMD.getCode().equals(cmd) ? Step.DRAW_OR_EAT
                : GameCommand.PHOM_TAKE_CARD_CMD.getCode().equals(cmd) ? Step.DRAW_OR_EAT
                : GameCommand.PHOM_THROW_CARD_CMD.getCode().equals(cmd) ? Step.DISCARD
                : GameCommand.PHOM_REVEAL_PHOM_CMD.getCode().equals(cmd) ? Step.LAY_DOWN
                : GameCommand.PHOM_SEND_CARDS_CMD.getCode().equals(cmd) ? Step.SEND : null;
        if (expected == null) {
            return false;
        }
        if (state != PLAYING || from != turn) {
            error(from, "Chưa đến lượt của bạn");
            return true;
        }
        if (step != expected) {
            error(from, "Không thể làm thế lúc này");
            return true;
        }
        List<Card> cards = cards(request.params == null ? null : request.params.getUtfString("c"));
        if (expected != Step.DRAW_OR_EAT && !from.hand.containsAll(cards)) {
            error(from, "Bài không hợp lệ");
            return true;
        }
        if (GameCommand.PHOM_PICK_CARD_CMD.getCode().equals(cmd)) {
            draw(from);
        } else if (GameCommand.PHOM_TAKE_CARD_CMD.getCode().equals(cmd)) {
            List<Card> pile = discards.get(previous(from));
            if (cards.size() != 1 || pile.isEmpty() || pile.get(pile.size() - 1) != cards.get(0)) {
                error(from, "Không ăn được lá này");
                return true;
            }
            eat(from);
        } else if (GameCommand.PHOM_THROW_CARD_CMD.getCode().equals(cmd)) {
            if (cards.size() != 1 || eaten.get(from).contains(cards.get(0))) {
                error(from, "Bài không hợp lệ");
                return true;
            }
            discard(from, cards.get(0));
        } else if (GameCommand.PHOM_REVEAL_PHOM_CMD.getCode().equals(cmd)) {
            layDown(from, cards);
        } else {
            sendCards(from, cards);
        }
        moveStandIns();
        return true;
    }

    /** The cards of the first found way to lay the cards down in melds, as the client finds it. */
    static Collection<Meld> findMelds(Collection<Card> cards, Set<Card> eaten) {
        Set<Card> required = new HashSet<>(eaten);
        required.retainAll(cards);
        return MeldFinder.find(cards, required, new MeldCondition(required), new MeldPreference(required));
    }

    @Override
    protected void restart() throws IOException {
        sendRestart(GameCommand2.PH_RESTART.getCode());
    }

    // ---- the moves ----

    /** The top card of the draw pile goes to the hand; only the drawer sees it. */
    private void draw(Seat seat) throws IOException {
        Card card = deck.remove(deck.size() - 1);
        seat.hand.add(card);
        step = Step.DISCARD;
        for (Seat human : humans()) {
            PickCardMessage message = new PickCardMessage();
            message.setSeat(playerRef(seat));
            if (human == seat) {
                message.setCard(code(Collections.singletonList(card)));
            }
            send(human, GameCommand2.PH_PICK_CARD.getCode(), bytes(message, PickCardMessage.getSchema()));
        }
    }

    /** The top card of the previous player's discards goes to the hand. */
    private void eat(Seat seat) throws IOException {
        List<Card> pile = discards.get(previous(seat));
        Card card = pile.remove(pile.size() - 1);
        seat.hand.add(card);
        eaten.get(seat).add(card);
        step = Step.DISCARD;
        TakeCardMessage message = new TakeCardMessage();
        message.setSeat(playerRef(seat));
        message.setTakenCard(code(Collections.singletonList(card)));
        sendAll(GameCommand2.PH_TAKE_CARD.getCode(), bytes(message, TakeCardMessage.getSchema()));
    }

    /** The card goes onto the seat's discards; the fourth asks the seat to lay down. */
    private void discard(Seat seat, Card card) throws IOException {
        seat.hand.remove(card);
        discards.get(seat).add(card);
        ThrowCardMessage message = new ThrowCardMessage();
        message.setSeat(playerRef(seat));
        message.setCard(code(Collections.singletonList(card)));
        if (discards.get(seat).size() >= DISCARDS) {
            step = Step.LAY_DOWN;
            message.setTurnInfo(playerRef(seat));
        } else {
            turn = nextInRound(seat, Collections.emptySet());
            step = Step.DRAW_OR_EAT;
            message.setNextTurn(playerRef(turn));
        }
        sendAll(GameCommand2.PH_THROW_CARD.getCode(), bytes(message, ThrowCardMessage.getSchema()));
    }

    /** The cards, grouped in melds, leave the hand; the cards that extend a meld on the table may be sent next. */
    private void layDown(Seat seat, Collection<Card> cards) throws IOException {
        List<List<Card>> laid = melds.get(seat);
        for (Meld meld : findMelds(cards, eaten.get(seat))) {
            List<Card> group = new ArrayList<>(meld.getCards());
            seat.hand.removeAll(group);
            laid.add(group);
        }
        laidDown.add(seat);
        RevealPhomsMessage message = new RevealPhomsMessage();
        message.setSeat(playerRef(seat));
        message.setPhoms(cardInfos(laid));
        List<Card> sendable = new ArrayList<>();
        if (!laid.isEmpty()) {
            for (Card card : seat.hand) {
                if (target(seat, card, Collections.emptyMap()) != null) {
                    sendable.add(card);
                }
            }
        }
        if (!sendable.isEmpty() && !seat.isStandIn()) {
            step = Step.SEND;
            message.setDeal(sendable.size());
            message.setDealtCards(code(sendable));
            sendAll(GameCommand2.PH_REVEAL_PHOMS.getCode(), bytes(message, RevealPhomsMessage.getSchema()));
            return;
        }
        Seat next = nextTurn(seat);
        if (next != null) {
            message.setNextTurn(playerRef(next));
        }
        sendAll(GameCommand2.PH_REVEAL_PHOMS.getCode(), bytes(message, RevealPhomsMessage.getSchema()));
        if (next == null) {
            finish();
        }
    }

    /** Each card that extends a meld on the table goes onto it (none skips); then the next turn. */
    private void sendCards(Seat seat, Collection<Card> cards) throws IOException {
        Map<List<Card>, List<Card>> sent = new LinkedHashMap<>();
        List<Card> left = new ArrayList<>(cards);
        boolean moved = true;
        while (moved) {
            moved = false;
            for (Card card : new ArrayList<>(left)) {
                List<Card> meld = target(seat, card, sent);
                if (meld != null) {
                    sent.computeIfAbsent(meld, key -> new ArrayList<>()).add(card);
                    left.remove(card);
                    moved = true;
                }
            }
        }
        List<CardEntry> entries = new ArrayList<>();
        for (Map.Entry<List<Card>, List<Card>> onto : sent.entrySet()) {
            Seat owner = ownerOf(onto.getKey());
            CardEntry entry = new CardEntry();
            entry.setSeat(playerRef(owner));
            entry.setPhomId(melds.get(owner).indexOf(onto.getKey()));
            entry.setCards(code(onto.getValue()));
            entries.add(entry);
        }
        for (Map.Entry<List<Card>, List<Card>> onto : sent.entrySet()) {
            onto.getKey().addAll(onto.getValue());
            seat.hand.removeAll(onto.getValue());
        }
        SendCardsMessage message = new SendCardsMessage();
        message.setSeat(playerRef(seat));
        message.setEntries(entries);
        Seat next = nextTurn(seat);
        if (next != null) {
            message.setNextTurn(playerRef(next));
        }
        sendAll(GameCommand2.PH_SEND_CARDS.getCode(), bytes(message, SendCardsMessage.getSchema()));
        if (next == null) {
            finish();
        }
    }

    /** The next player after the seat, now on turn to draw; null when everyone laid down. */
    private Seat nextTurn(Seat seat) {
        Seat next = nextInRound(seat, Collections.emptySet());
        if (laidDown.contains(next)) {
            turn = null;
            step = null;
            return null;
        }
        turn = next;
        step = Step.DRAW_OR_EAT;
        return next;
    }

    /** Places by the points left in hand, players without melds last; the first place wins. */
    private void finish() throws IOException {
        List<Seat> order = roundPlayers();
        order.sort(Comparator.comparing((Seat seat) -> melds.get(seat).isEmpty())
                .thenComparingLong(seat -> Metrics.sum(seat.hand)));
        List<PlayerInfo> results = new ArrayList<>();
        for (int place = 0; place < order.size(); place++) {
            Seat seat = order.get(place);
            PlayerInfo result = new PlayerInfo();
            result.setSeat(playerRef(seat));
            if (!seat.hand.isEmpty()) {
                result.setCards(code(seat.hand));
            }
            CardRank rank = melds.get(seat).isEmpty() ? CardRank.MOM
                    : place == order.size() - 1 && place > 0 ? CardRank.BET : CardRank.values()[place];
            result.setScore(rank.getValue());
            results.add(result);
        }
        FinishedMessage message = new FinishedMessage();
        message.setPlayers(results);
        sendAll(GameCommand2.PH_FINISHED.getCode(), bytes(message, FinishedMessage.getSchema()));
        endRound(order.get(0), bet * (order.size() - 1));
    }

    /** Stand-in players move while it is their turn: draw, discard, lay down. */
    private void moveStandIns() throws IOException {
        while (state == PLAYING && turn != null && turn.isStandIn()) {
            Seat seat = turn;
            if (step == Step.DRAW_OR_EAT) {
                draw(seat);
            } else if (step == Step.DISCARD) {
                discard(seat, highestFree(seat));
            } else if (step == Step.LAY_DOWN) {
                layDown(seat, new ArrayList<>(seat.hand));
            } else {
                sendCards(seat, Collections.emptyList());
            }
        }
    }

    /** The highest card in hand that is in no meld (nor eaten); the highest not eaten when all are. */
    private Card highestFree(Seat seat) {
        Set<Card> bound = new HashSet<>(eaten.get(seat));
        for (Meld meld : findMelds(seat.hand, eaten.get(seat))) {
            bound.addAll(meld.getCards());
        }
        List<Card> free = new ArrayList<>(seat.hand);
        free.removeAll(bound);
        if (free.isEmpty()) {
            free = new ArrayList<>(seat.hand);
            free.removeAll(eaten.get(seat));
        }
        return Collections.min(free, CardSorter.order);
    }

    /**
     * A meld that another player laid down and that the card extends (with the cards already
     * bound for it): one more of its rank, or the next card of its run. Null when none.
     */
    private List<Card> target(Seat from, Card card, Map<List<Card>, List<Card>> adding) {
        for (Seat seat : players()) {
            if (seat == from || !melds.containsKey(seat)) {
                continue;
            }
            for (List<Card> meld : melds.get(seat)) {
                List<Card> cards = new ArrayList<>(meld);
                cards.addAll(adding.getOrDefault(meld, Collections.emptyList()));
                if (extendsMeld(cards, card)) {
                    return meld;
                }
            }
        }
        return null;
    }

    static boolean extendsMeld(List<Card> meld, Card card) {
        boolean sameRank = true;
        int low = 14, high = 0;
        for (Card c : meld) {
            sameRank &= c.getRank() == meld.get(0).getRank();
            low = Math.min(low, Metrics.points(c.getRank()));
            high = Math.max(high, Metrics.points(c.getRank()));
        }
        if (sameRank) {
            return card.getRank() == meld.get(0).getRank();
        }
        int points = Metrics.points(card.getRank());
        return card.getSuit() == meld.get(0).getSuit() && (points == low - 1 || points == high + 1);
    }

    private Seat ownerOf(List<Card> meld) {
        for (Map.Entry<Seat, List<List<Card>>> laid : melds.entrySet()) {
            for (List<Card> m : laid.getValue()) {
                if (m == meld) {
                    return laid.getKey();
                }
            }
        }
        return null;
    }

    /** The player before the seat in turn order. */
    private Seat previous(Seat seat) {
        Seat previous = seat;
        for (Seat other = nextInRound(seat, Collections.emptySet()); other != seat; other = nextInRound(other, Collections.emptySet())) {
            previous = other;
        }
        return previous;
    }

    private static List<CardInfo> cardInfos(List<List<Card>> laid) {
        List<CardInfo> infos = new ArrayList<>();
        for (int i = 0; i < laid.size(); i++) {
            CardInfo info = new CardInfo();
            info.setCards(code(laid.get(i)));
            info.setType(i);
            infos.add(info);
        }
        return infos;
    }
}
