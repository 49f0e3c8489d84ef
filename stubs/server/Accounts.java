// Stand-in for the game server's accounts (no part of this product): kept in memory while it runs.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import game.app.proto.message.inbox.MessageEntry;
import game.app.proto.message.payment.RankRecordData;
import game.app.proto.message.stats.StatsData;

/** The accounts the stand-in knows: registered, play-now guests (by device) and Facebook users. */
public final class Accounts {
    /** Gold and coin a new account starts with. */
    static final long START_GOLD = 50000L, START_COIN = 100000L;

    /** One player. */
    public static final class Account {
        public final int userId;
        public final String userName;
        /** Null for play-now and Facebook accounts; a password change replaces it. */
        String password;
        public final String phone;
        public final long fbId;
        public long gold = START_GOLD;
        public long coin = START_COIN;
        /** The token of the last login, which the avatar upload sends as its session cookie. */
        public String token;
        /** The uploaded avatar picture, or null for the game's own one. */
        public volatile byte[] picture;
        /** The mailbox, oldest first; welcomed once its first mails are in. */
        public final List<MessageEntry> mails = new ArrayList<>();
        public boolean welcomed;
        /** Won and lost rounds by game type id. */
        public final Map<Integer, int[]> results = new TreeMap<>();
        /** The gift codes used, and the free coins taken for liking, sharing and rating. */
        public final Set<String> giftCodes = new HashSet<>();
        public boolean liked, shared, rated;
        /** The day (days since 1970) of the last daily gift, and how many days in a row. */
        public long giftDay = -1L;
        public int giftDays;
        /** Scratch cards topped up, and cards redeemed for gold, oldest first. */
        public final List<RankRecordData> topups = new ArrayList<>();
        public final List<StatsData> cashouts = new ArrayList<>();

        Account(int userId, String userName, String password, String phone, long fbId) {
            this.userId = userId;
            this.userName = userName;
            this.password = password;
            this.phone = phone;
            this.fbId = fbId;
        }
    }

    /**
     * The agents that the cash-out's agents view lists (ShopModule): name, account, phone,
     * address. Their accounts take gold transfers; they play no game and are not in {@link #all()}.
     */
    static final String[][] AGENTS = {{"Đại lý Hà Thành", "daily_hathanh", "0912345678", "Hà Nội"}};

    private final Map<String, Account> byName = new HashMap<>();
    private final Map<String, Account> byDevice = new HashMap<>();
    private final Map<String, Account> agents = new HashMap<>();
    private int nextId = 1000;
    private int nextMail = 1;

    public Accounts() {
        for (String[] agent : AGENTS) {
            agents.put(agent[1], new Account(nextId++, agent[1], null, agent[2], 0L));
        }
    }

    /** The next mail id, unique on this stand-in. */
    public synchronized int nextMailId() {
        return nextMail++;
    }

    /** Every account, registered or not. */
    public synchronized List<Account> all() {
        return new ArrayList<>(byName.values());
    }

    /** Records a round's result for the player of that game type. */
    public synchronized void record(Account account, int gameType, boolean won) {
        int[] result = account.results.computeIfAbsent(gameType, type -> new int[2]);
        result[won ? 0 : 1]++;
    }

    public synchronized Account find(String userName) {
        String key = userName == null ? null : userName.toLowerCase();
        return key == null ? null : byName.getOrDefault(key, agents.get(key));
    }

    /** A new account, or null when the name is taken. */
    public synchronized Account register(String userName, String password, String phone) {
        if (find(userName) != null) {
            return null;
        }
        Account account = new Account(nextId++, userName, password, phone, 0L);
        byName.put(userName.toLowerCase(), account);
        return account;
    }

    /** The device's guest account ("khach" and its id), made on its first play-now. */
    public synchronized Account guest(String deviceId) {
        Account account = byDevice.get(String.valueOf(deviceId));
        if (account == null) {
            int id = nextId++;
            account = new Account(id, "khach" + id, null, null, 0L);
            byDevice.put(String.valueOf(deviceId), account);
            byName.put(account.userName, account);
        }
        return account;
    }

    /** The Facebook user's account, made on its first login. */
    public synchronized Account facebook(long fbId) {
        String name = "fb" + fbId;
        Account account = byName.get(name);
        if (account == null) {
            account = new Account(nextId++, name, null, null, fbId);
            byName.put(name, account);
        }
        return account;
    }
}
