// Stand-in for the game server's accounts (no part of this product): kept in memory while it runs.
package server;

import java.util.HashMap;
import java.util.Map;

/** The accounts the stand-in knows: registered, play-now guests (by device) and Facebook users. */
public final class Accounts {
    /** Gold and coin a new account starts with. */
    static final long START_GOLD = 50000L, START_COIN = 100000L;

    /** One player. */
    public static final class Account {
        public final int userId;
        public final String userName;
        final String password;
        public final String phone;
        public final long fbId;
        public long gold = START_GOLD;
        public long coin = START_COIN;

        Account(int userId, String userName, String password, String phone, long fbId) {
            this.userId = userId;
            this.userName = userName;
            this.password = password;
            this.phone = phone;
            this.fbId = fbId;
        }
    }

    private final Map<String, Account> byName = new HashMap<>();
    private final Map<String, Account> byDevice = new HashMap<>();
    private int nextId = 1000;

    public synchronized Account find(String userName) {
        return userName == null ? null : byName.get(userName.toLowerCase());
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
