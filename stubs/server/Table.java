// Stand-in for the game server's tables (no part of this product): seats, owner, ready marks and the commands every table shares.
package server;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import game.app.GameCommand;
import game.app.GameCommand2;
import game.app.core.cards.Card;
import game.app.proto.gen.message.common.PlayerMessage;
import game.app.proto.gen.message.common.RestartMessage;
import game.app.proto.message.player.event.NewOwnerCodec;
import game.app.proto.message.player.event.NewPlayerCodec;
import game.app.proto.message.player.event.PlayerExitCodec;
import game.app.proto.message.player.event.PlayerInfoData;
import game.app.proto.message.player.event.UserReadyCodec;
import game.app.proto.message.player.event.UserUnreadyCodec;
import game.app.proto.message.ranking.PublicMessageCodec;
import game.cards.codec.CodecRegistry;
import io.b.v;
import sfs2x.client.core.Frames;

/**
 * One table of one game: its seats (the client's players beside stand-in players), its owner,
 * the ready marks and the round's state; it answers the commands that every table shares and
 * hands the rest to the game.
 * <p>
 * A game adds one subclass and one line in {@link Tables#FACTORIES}. Its hooks:
 * <ul>
 * <li>{@link #sendRoomState(Seat)}: the game's own room-state message to one client, sent when
 * it sits down and whenever the table must be shown whole again. Required.</li>
 * <li>{@link #deal()}: the round starts (state is already {@link #PLAYING} and every seated
 * player {@link Seat#inRound}): deal, send each client its cards and whose turn it is, and let
 * the stand-in players move until a client's turn. Required.</li>
 * <li>{@link #onCommand(Seat, Frames.Frame)}: a command of the game (play, pass, bet...); answer
 * it, move the stand-in players, and call {@link #endRound(Seat, long)} when the round is over.
 * Returns false for a command it does not know.</li>
 * <li>{@link #restart()}: the game's message that a new round waits for players, sent when every
 * client pressed continue after a round; by default the room state again.</li>
 * <li>{@link #playerRef(Seat)}: the number by which the game's events name a player; by default
 * the seat index, which is what the client's seat lookups (PlayerData.getPlayerId) compare.</li>
 * <li>{@link #balanceRef(Seat)}: the number by which the game's screen matches the balance sent
 * at the round's end; by default the user id.</li>
 * </ul>
 * The common commands: ready "ry" and unready "uy" mark the seat and tell every client
 * (USER_READY / USER_UNREADY with the player's ref); a client whose money is below the stake is
 * refused ready with the not-enough-gold error (level 2). When the owner is a stand-in player it
 * starts as soon as every client is ready, unless a test holds it ({@link #holdStart}). Start
 * "st" (owner only, two players or more, every client ready) sends the start countdown and calls
 * {@link #deal()}. Continue "rd" after a round tells every client (USER_CONTINUE) and, once all
 * did, restarts. Leave "lr" while playing
 * registers the leave (ROOM_LEAVE_OK; again cancels it, ROOM_LEAVE_CANCEL) for the round's end;
 * otherwise the player leaves at once: the others get PLAYER_EXIT (and NEW_OWNER when the owner
 * left), the leaver the lobby join and the table list. Invite "iv" seats a stand-in player in an
 * empty seat (NEW_PLAYER_WHEN_WAITING) or answers an error. Public chat "pm" goes to every
 * client at the table (PUBLIC_MESSAGE, the sender's ref as code); the first stand-in player at
 * the table answers a client's message with the same words. A refused command gets an
 * ERROR message that the table shows as a toast. Stand-in players are always ready.
 * <p>
 * Every public entry point holds the table's lock; hooks run under it.
 */
public abstract class Table {
    /** The room states of the client's room-state enums. */
    public static final int STARTING = 0, WAITING = 1, PLAYING = 3, ENDED = 4, RESTARTING = 5;
    /** Names of the stand-in players, in the order they sit down. */
    static final String[] STAND_IN_NAMES = {"Minh", "Lan", "Hung", "Thao", "Duc", "Mai", "Tuan", "Hoa"};
    static final long STAND_IN_MONEY = 1_000_000L;

    /** One seat and who sits there. */
    public static final class Seat {
        public final int index;
        /** The client sitting here, or null for a stand-in player. */
        public final Session session;
        public final String name;
        public final int userId;
        public long money;
        public boolean ready;
        /** Dealt into the current round. */
        public boolean inRound;
        /** Asked to leave at the round's end. */
        public boolean leaving;
        /** Pressed continue since the last round ended. */
        public boolean continued;
        /** The cards in hand, for the games that deal cards. */
        public final List<Card> hand = new ArrayList<>();

        Seat(int index, Session session, String name, int userId, long money) {
            this.index = index;
            this.session = session;
            this.name = name;
            this.userId = userId;
            this.money = money;
        }

        public boolean isStandIn() {
            return session == null;
        }

        @Override
        public String toString() {
            return name + "@" + index;
        }
    }

    public final int gameType, number, currency;
    public final long bet;
    protected final Seat[] seats;
    protected int state = WAITING;
    protected Seat owner;
    private final Tables tables;
    private int nextStandIn;
    private boolean holdStart;

    /**
     * A table of seatCount seats; the stand-in players that the table list shows at it sit down
     * first (none at a table listed empty: the client owns it and invites), and the first of them
     * owns it.
     */
    protected Table(Tables tables, int gameType, int number, int currency, long bet, int seatCount) {
        this.tables = tables;
        this.gameType = gameType;
        this.number = number;
        this.currency = currency;
        this.bet = bet;
        this.seats = new Seat[seatCount];
        int listed = (number % 100 + gameType) % LobbyModule.SEATS;
        for (int i = 0; i < Math.min(listed, seatCount - 1); i++) {
            seatStandIn();
        }
    }

    // ---- hooks ----

    /** The game's room-state message to one client. */
    protected abstract void sendRoomState(Seat to) throws IOException;

    /** Deals and sends the round's start to every client; see the class comment. */
    protected abstract void deal() throws IOException;

    /** A command of the game; false when it is none. */
    protected boolean onCommand(Seat from, Frames.Frame request) throws IOException {
        return false;
    }

    /** The message that a new round waits for players; by default the room state to each client. */
    protected void restart() throws IOException {
        for (Seat seat : humans()) {
            sendRoomState(seat);
        }
    }

    /** The number by which the game's events name a player. */
    protected int playerRef(Seat seat) {
        return seat.index;
    }

    /** The number by which the game's screen matches a balance update ("-1"): by default the user id. */
    protected int balanceRef(Seat seat) {
        return seat.userId;
    }

    // ---- entry points (each under the table's lock) ----

    /** Seats the client at the first free seat and sends it the room state; false when the table is full. */
    public synchronized boolean join(Session session) throws IOException {
        int free = freeSeat();
        if (free < 0) {
            AccountModule.error(session, "Bàn đã đủ người");
            return false;
        }
        Accounts.Account account = session.account;
        long money = account == null ? 0L : currency == LobbyModule.COIN ? account.coin : account.gold;
        Seat seat = new Seat(free, session, account == null ? "khach" : account.userName,
                account == null ? 0 : account.userId, money);
        seats[free] = seat;
        session.table = this;
        session.seat = seat;
        if (owner == null) {
            owner = seat;
        }
        for (Seat other : humans()) {
            if (other != seat) {
                send(other, GameCommand2.NEW_PLAYER_WHEN_WAITING.getCode(), newPlayer(seat));
            }
        }
        sendRoomState(seat);
        return true;
    }

    /** The client's command: a common one, or the game's; false when neither knows it. */
    public synchronized boolean command(Session session, Frames.Frame request) throws IOException {
        Seat seat = session.seat;
        if (seat == null || seats[seat.index] != seat) {
            return false;
        }
        String cmd = request.cmd;
        if (GameCommand.R_READY_CMD.getCode().equals(cmd)) {
            ready(seat, true);
        } else if (GameCommand.R_UNREADY_CMD.getCode().equals(cmd)) {
            ready(seat, false);
        } else if (GameCommand.R_START_GAME_CMD.getCode().equals(cmd)) {
            start(seat);
        } else if (GameCommand.R_CONTINUE_CMD.getCode().equals(cmd)) {
            continueRound(seat);
        } else if (GameCommand.R_LEAVE_ROOM_CMD.getCode().equals(cmd)) {
            leave(seat);
        } else if (GameCommand.Z_INVITE_LOBBY_USER_CMD.getCode().equals(cmd)) {
            invite(seat);
        } else if (GameCommand.R_PUBLIC_MESSAGE.getCode().equals(cmd)) {
            chat(seat, request.params == null ? null : request.params.getUtfString("m"));
        } else {
            return onCommand(seat, request);
        }
        return true;
    }

    /** The client's connection ended, or it sits down elsewhere: it leaves at once, without a word to it. */
    public synchronized void disconnect(Session session) {
        Seat seat = session.seat;
        if (seat != null && seats[seat.index] == seat) {
            try {
                remove(seat, false);
            } catch (IOException e) {
                System.err.println("Game server stand-in: table " + number + ": " + e);
            }
        }
    }

    // ---- the common commands ----

    private void ready(Seat seat, boolean ready) throws IOException {
        if (state != WAITING) {
            return;
        }
        if (ready && seat.money < bet) {
            AccountModule.error(seat.session, "Bạn không đủ tiền để chơi bàn này", 2);
            return;
        }
        seat.ready = ready;
        if (ready) {
            UserReadyCodec message = new UserReadyCodec();
            message.setUserId(playerRef(seat));
            sendAll(GameCommand2.USER_READY.getCode(), Messages.bytes(message, message.schema()));
            if (owner.isStandIn() && !holdStart && players().size() >= 2 && allHumansReady()) {
                start(owner);
            }
        } else {
            UserUnreadyCodec message = new UserUnreadyCodec();
            message.setUserId(playerRef(seat));
            sendAll(GameCommand2.USER_UNREADY.getCode(), Messages.bytes(message, message.schema()));
        }
    }

    private void start(Seat seat) throws IOException {
        if (state != WAITING) {
            return;
        }
        if (seat != owner) {
            error(seat, "Chỉ chủ bàn mới được bắt đầu");
        } else if (players().size() < 2) {
            error(seat, "Chưa đủ người chơi");
        } else if (!allHumansReady()) {
            error(seat, "Còn người chơi chưa sẵn sàng");
        } else {
            sendAll(GameCommand2.START_COUNTDOWN.getCode(), null);
            state = PLAYING;
            for (Seat player : players()) {
                player.inRound = true;
                player.continued = false;
                player.hand.clear();
            }
            deal();
        }
    }

    private void continueRound(Seat seat) throws IOException {
        if (state != ENDED || seat.continued) {
            return;
        }
        seat.continued = true;
        sendAll(GameCommand2.USER_CONTINUE.getCode(), seat.name.getBytes(StandardCharsets.UTF_8));
        for (Seat human : humans()) {
            if (!human.continued) {
                return;
            }
        }
        newRound();
    }

    private void leave(Seat seat) throws IOException {
        if (state == PLAYING && seat.inRound) {
            seat.leaving = !seat.leaving;
            send(seat, seat.leaving ? GameCommand2.ROOM_LEAVE_OK.getCode() : GameCommand2.ROOM_LEAVE_CANCEL.getCode(), null);
            return;
        }
        remove(seat, true);
    }

    private void invite(Seat seat) throws IOException {
        if (state != WAITING) {
            error(seat, "Bàn đang chơi");
            return;
        }
        Seat guest = seatStandIn();
        if (guest == null) {
            error(seat, "Bàn đã đủ người");
            return;
        }
        sendAll(GameCommand2.NEW_PLAYER_WHEN_WAITING.getCode(), newPlayer(guest));
    }

    private void chat(Seat seat, String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        PublicMessageCodec message = new PublicMessageCodec();
        message.setCode(playerRef(seat));
        message.setContent(text);
        sendAll(GameCommand2.PUBLIC_MESSAGE.getCode(), Messages.bytes(message, message.schema()));
        for (Seat other : players()) {
            if (other.isStandIn() && !seat.isStandIn()) {
                chat(other, text);
                break;
            }
        }
    }

    // ---- for the games ----

    /**
     * Ends the round: the winner takes win, every other player of the round pays the stake, each
     * client at the table gets its balance ("-1", which the table screens apply), the win is
     * recorded for the jackpot history, and the players who asked to leave leave now.
     */
    protected void endRound(Seat winner, long win) throws IOException {
        state = ENDED;
        for (Seat player : roundPlayers()) {
            pay(player, player == winner ? win : -bet);
        }
        for (Seat seat : humans()) {
            if (seat.session.account != null) {
                AccountModule.sendBalance(seat.session, seat.session.account, balanceRef(seat));
            }
        }
        if (winner != null) {
            tables.recordWin(gameType, winner.name, bet, win, bet * players().size());
        }
        for (Seat player : players()) {
            if (player.leaving) {
                remove(player, true);
            }
        }
    }

    /** After a round: a new one waits for players, the owner and the stand-in players ready. */
    protected void newRound() throws IOException {
        state = WAITING;
        for (Seat player : players()) {
            player.inRound = false;
            player.ready = player.isStandIn() || player == owner;
            player.hand.clear();
        }
        restart();
    }

    /** Adds to the seat's money (a negative amount takes), and to the client's account. */
    protected void pay(Seat seat, long amount) {
        seat.money = Math.max(0L, seat.money + amount);
        if (!seat.isStandIn() && seat.session.account != null) {
            if (currency == LobbyModule.COIN) {
                seat.session.account.coin = seat.money;
            } else {
                seat.session.account.gold = seat.money;
            }
        }
    }

    /** A player as the room states and the restart name it. */
    protected PlayerMessage player(Seat seat) {
        PlayerMessage player = new PlayerMessage();
        player.setName(seat.name);
        player.setSeat(seat.index);
        player.setMoney(seat.money);
        player.setAccountId(seat.userId);
        player.setReady(seat.ready || seat == owner);
        return player;
    }

    /** Every player at the table, in seat order, as the room states and the restart name them. */
    protected List<PlayerMessage> playerMessages() {
        List<PlayerMessage> players = new ArrayList<>();
        for (Seat seat : players()) {
            players.add(player(seat));
        }
        return players;
    }

    /** The game's restart message under cmd to every client: every player at the table. */
    protected void sendRestart(String cmd) throws IOException {
        RestartMessage message = new RestartMessage();
        message.setPlayers(playerMessages());
        sendAll(cmd, bytes(message, RestartMessage.getSchema()));
    }

    /** The occupied seats in seat order. */
    protected List<Seat> players() {
        List<Seat> players = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null) {
                players.add(seat);
            }
        }
        return players;
    }

    /** The players dealt into the current round, in seat order. */
    protected List<Seat> roundPlayers() {
        List<Seat> round = new ArrayList<>();
        for (Seat seat : players()) {
            if (seat.inRound) {
                round.add(seat);
            }
        }
        return round;
    }

    /** The clients' seats in seat order. */
    protected List<Seat> humans() {
        List<Seat> humans = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null && !seat.isStandIn()) {
                humans.add(seat);
            }
        }
        return humans;
    }

    /** The next seat after from, in seat order, that is in the round; from itself when none other is. */
    protected Seat nextInRound(Seat from, Collection<Seat> skip) {
        for (int i = 1; i <= seats.length; i++) {
            Seat seat = seats[(from.index + i) % seats.length];
            if (seat != null && seat.inRound && !skip.contains(seat)) {
                return seat;
            }
        }
        return from;
    }

    /** Sends to one client; nothing for a stand-in player. The payload goes under "m" (none when null). */
    protected void send(Seat to, String cmd, byte[] payload) throws IOException {
        if (to.isStandIn()) {
            return;
        }
        ISFSObject params = new SFSObject();
        if (payload != null) {
            params.putByteArray("m", payload);
        }
        to.session.send(cmd, params);
    }

    /** Sends to every client at the table. */
    protected void sendAll(String cmd, byte[] payload) throws IOException {
        for (Seat seat : humans()) {
            send(seat, cmd, payload);
        }
    }

    /** A message whose payload is one byte under "", to every client. */
    protected void sendAllByte(String cmd, byte value) throws IOException {
        for (Seat human : humans()) {
            ISFSObject params = new SFSObject();
            params.putByte("", value);
            human.session.send(cmd, params);
        }
    }

    /** A message's bytes, written by its own schema. */
    protected static <T> byte[] bytes(T message, v<T> schema) {
        return Messages.bytes(message, schema);
    }

    /** The shuffle of every table; a test may seed it for a known deal. */
    public static final Random RANDOM = new Random();

    /** A shuffled deck of the 52 cards. */
    protected static List<Card> shuffledDeck() {
        List<Card> deck = new ArrayList<>(Arrays.asList(Card.values()));
        Collections.shuffle(deck, RANDOM);
        return deck;
    }

    /** Deals count cards from a shuffled deck to each player of the round. */
    protected void dealHands(int count) {
        List<Card> deck = shuffledDeck();
        for (Seat seat : roundPlayers()) {
            for (int i = 0; i < count; i++) {
                seat.hand.add(deck.remove(deck.size() - 1));
            }
        }
    }

    /** The cards as the client's text codec writes them. */
    protected static String code(Collection<Card> cards) {
        return CodecRegistry.getTextCodec().encode(cards);
    }

    /** The cards of a text that the client's codec wrote. */
    protected static List<Card> cards(String code) {
        return code == null ? new ArrayList<>() : new ArrayList<>(CodecRegistry.getTextCodec().decode(code));
    }

    /** The stand-in tables' clock: one daemon thread for every table's later steps. */
    protected static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "stand-in-tables");
        thread.setDaemon(true);
        return thread;
    });

    /** A step of the round that runs later. */
    protected interface Step {
        void run() throws IOException;
    }

    /** Runs the step after millis under the table's lock, unless every client left meanwhile. */
    protected void runLater(long millis, Step work) {
        CLOCK.schedule(() -> {
            synchronized (Table.this) {
                if (humans().isEmpty()) {
                    return;
                }
                try {
                    work.run();
                } catch (IOException | RuntimeException e) {
                    System.err.println("Game server stand-in: table " + number + ": " + e);
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    /** A refusal that the table shows as a toast. */
    protected void error(Seat to, String text) throws IOException {
        if (!to.isStandIn()) {
            AccountModule.error(to.session, text);
        }
    }

    public synchronized int state() {
        return state;
    }

    /** A copy of the seats (null where empty). */
    public synchronized Seat[] seats() {
        return seats.clone();
    }

    /**
     * For tests: while held, a stand-in owner does not start the round when every client is
     * ready; released, it starts at the next ready.
     */
    public synchronized void holdStart(boolean hold) {
        holdStart = hold;
    }

    // ---- inside ----

    private boolean allHumansReady() {
        for (Seat human : humans()) {
            if (human != owner && !human.ready) {
                return false;
            }
        }
        return true;
    }

    private int freeSeat() {
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == null) {
                return i;
            }
        }
        return -1;
    }

    private Seat seatStandIn() {
        int free = freeSeat();
        if (free < 0) {
            return null;
        }
        int n = nextStandIn++;
        Seat seat = new Seat(free, null, STAND_IN_NAMES[n % STAND_IN_NAMES.length], n + 1, STAND_IN_MONEY);
        seat.ready = true;
        seats[free] = seat;
        if (owner == null) {
            owner = seat;
        }
        return seat;
    }

    private byte[] newPlayer(Seat seat) {
        PlayerInfoData player = new PlayerInfoData();
        player.setUserId(seat.userId);
        player.setName(seat.name);
        if (currency == LobbyModule.COIN) {
            player.setCoin(seat.money);
        } else {
            player.setGold(seat.money);
        }
        player.setSeatIndex(seat.index);
        NewPlayerCodec message = new NewPlayerCodec();
        message.setPlayer(player);
        return Messages.bytes(message, message.schema());
    }

    /** The seat leaves now: the others hear of it; a client goes back to the table list when told. */
    private void remove(Seat seat, boolean tell) throws IOException {
        seats[seat.index] = null;
        PlayerExitCodec exit = new PlayerExitCodec();
        exit.setUserId(playerRef(seat));
        sendAll(GameCommand2.PLAYER_EXIT.getCode(), Messages.bytes(exit, exit.schema()));
        if (seat == owner) {
            List<Seat> left = players();
            owner = left.isEmpty() ? null : left.get(0);
            if (owner != null) {
                owner.ready = true;
                NewOwnerCodec message = new NewOwnerCodec();
                message.setOwnerId(playerRef(owner));
                sendAll(GameCommand2.NEW_OWNER.getCode(), Messages.bytes(message, message.schema()));
            }
        }
        if (!seat.isStandIn()) {
            Session session = seat.session;
            session.table = null;
            session.seat = null;
            if (tell && !session.isClosed()) {
                session.send(GameCommand2.LOBBY_JOIN.getCode(), new SFSObject());
                LobbyModule.sendRooms(session);
            }
        }
        if (humans().isEmpty()) {
            tables.close(this);
        }
    }
}
