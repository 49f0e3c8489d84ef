package game.app.core.model;

import game.app.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user as the auth response describes them, kept in the player session: identity,
 * avatar, gold and coin balances, jar (the jackpot, which the home and table-list banners show as
 * their score; the table's rank badge shows when there is one), and the account shown on the own
 * seat.
 * Balance updates carry the server time they were made at; an update older than the amount held
 * is ignored.
 */
public class UserProfile {
    /**
     * Identity is read through info, so it must not be null: getId, getUsername and toString all
     * dereference it.
     */
    private final UserInfo info;
    private final String avatar;
    private final String sessionId;
    private Long gold;
    /**
     * Starts at 0, so the first timed update with a time of 0 or more replaces the gold given to
     * the constructor.
     */
    private long goldTime;
    private Long coin;
    private long coinTime;
    private AccountDetails account;
    private final List<BetAmount> balanceHistory = new ArrayList<>();
    private Integer jar;
    /**
     * Both default to true, so a new profile reports "local" until the login sets them.
     */
    private boolean localAccount = true;
    private boolean passwordAccount = true;
    private Boolean verified;
    private Boolean locked;

    public UserProfile(UserInfo info, String avatar, long gold, long coin, String sessionId, AccountDetails account) {
        this.info = info;
        this.avatar = avatar;
        this.gold = gold;
        this.coin = coin;
        this.sessionId = sessionId;
        this.account = account;
    }

    public int getId() {
        return info.getUserId();
    }

    public UserInfo getPlayerData() {
        return info;
    }

    public String getUsername() {
        return info.getUsername();
    }

    public String getDisplayName() {
        return info.getFullName();
    }

    public String getPhone() {
        return info.getPhone();
    }

    /**
     * How the user logged in: "fb" for Facebook, "user" for an account without a password (play
     * now), "local" otherwise.
     */
    public String getLoginType() {
        // localAccount is checked first, so a non-local account is "fb" whatever passwordAccount
        // says.
        return !localAccount ? "fb" : !passwordAccount ? "user" : "local";
    }

    public String getAvatarUrl() {
        return avatar;
    }

    /**
     * The own seat's avatar, or an empty path (the avatar widget then shows initials).
     */
    public String getDefaultAvatarPath() {
        // Empty when there is no account or the account has no avatar id; it is never null.
        return account != null && account.getAvatarId() != null ? account.getAvatarId() : "";
    }

    public String getSessionId() {
        return sessionId;
    }

    public AccountDetails getAccount() {
        return account;
    }

    public void setAccount(AccountDetails account) {
        this.account = account;
    }

    public Long getGold() {
        return gold;
    }

    public Long getCoin() {
        return coin;
    }

    /**
     * Sets the gold without touching goldTime, so a later timed update with a time of goldTime or
     * more still overrides it.
     */
    public void setBalance(long balance) {
        this.gold = balance;
    }

    /**
     * Sets the gold from a server update made at the given time, unless the gold held is newer.
     */
    public void setGold(Long gold, long time) {
        if (time >= goldTime) {
            this.gold = gold;
            this.goldTime = time;
        }
    }

    /**
     * Sets the coin from a server update made at the given time, unless the coin held is newer.
     */
    public void setCoin(Long coin, long time) {
        // Same rule as gold, but coinTime is kept apart, so a gold update never blocks a coin
        // update. Example: held at time 100, an update at 90 is ignored.
        if (time >= coinTime) {
            this.coin = coin;
            this.coinTime = time;
        }
    }

    /**
     * Balance snapshots appended after each update, oldest first.
     */
    public List<BetAmount> getBalanceHistory() {
        // The live list is returned, not a copy, so changes made by a caller change the profile's
        // history.
        return balanceHistory;
    }

    public Integer getJar() {
        return jar;
    }

    public void setJar(Integer jar) {
        this.jar = jar;
    }

    public Long getPoints() {
        // Widened from the jar. Null stays null.
        return jar == null ? null : jar.longValue();
    }

    public void setPoints(Long points) {
        // Narrowed with intValue, so a value beyond int range keeps only its low 32 bits.
        this.jar = points == null ? null : points.intValue();
    }

    public void setLocalAccount(boolean localAccount) {
        this.localAccount = localAccount;
    }

    public void setPasswordAccount(boolean passwordAccount) {
        this.passwordAccount = passwordAccount;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    @Override
    public String toString() {
        return "UserProfile{userId=" + getId() + ", username=" + getUsername() + ", gold=" + gold + ", coin=" + coin
                + ", jar=" + jar + ", localAccount=" + localAccount
                + ", passwordAccount=" + passwordAccount + ", verified=" + verified + ", locked=" + locked + "}";
    }
}
