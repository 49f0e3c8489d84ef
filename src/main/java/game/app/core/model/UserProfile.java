package game.app.core.model;

import game.app.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user as the auth response describes them, kept in the player session: identity,
 * avatar, gold and coin balances, jar (the jackpot, which the home and table-list banners show as
 * their score), rank, and the account shown on the own seat.
 * Balance updates carry the server time they were made at; an update older than the amount held
 * is ignored.
 */
public class UserProfile {
    private final UserInfo info;
    private final String avatar;
    private final String sessionId;
    private Long gold;
    private long goldTime;
    private Long coin;
    private long coinTime;
    private AccountDetails account;
    private final List<BetAmount> balanceHistory = new ArrayList<>();
    private Integer jar;
    private Integer rank;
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

    public int getUserId() {
        return info.getUserId();
    }

    public UserInfo getPlayerData() {
        return info;
    }

    public String getUsername() {
        return info.getUsername();
    }

    public String getUserName() {
        return info.getUsername();
    }

    public String getLoginName() {
        return info.getUsername();
    }

    public String getAccountName() {
        return info.getUsername();
    }

    public String getFullName() {
        return info.getFullName();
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
        return !localAccount ? "fb" : !passwordAccount ? "user" : "local";
    }

    /**
     * What a top-up SMS names the account by.
     */
    public String getReference() {
        return info.getUsername();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarUrl() {
        return avatar;
    }

    public String getAvatarPath() {
        return avatar;
    }

    /**
     * The own seat's avatar, or an empty path (the avatar widget then shows initials).
     */
    public String getDefaultAvatarPath() {
        return account != null && account.getAvatarId() != null ? account.getAvatarId() : "";
    }

    public String getSessionId() {
        return sessionId;
    }

    public AccountDetails getAccount() {
        return account;
    }

    public AccountDetails getAccountDetails() {
        return account;
    }

    public void setAccount(AccountDetails account) {
        this.account = account;
    }

    public Long getGold() {
        return gold;
    }

    public Long getBalance() {
        return gold;
    }

    public Long getGoldBalance() {
        return gold;
    }

    public Long getCoin() {
        return coin;
    }

    public Long getCoins() {
        return coin;
    }

    public Long getChips() {
        return coin;
    }

    public Long getBonus() {
        return coin;
    }

    public void setGold(Long gold) {
        this.gold = gold;
    }

    public void setBalance(long balance) {
        this.gold = balance;
    }

    public void setStake(Integer stake) {
        this.gold = stake == null ? null : stake.longValue();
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

    public void setBalance(Long balance, long time) {
        setGold(balance, time);
    }

    public void updateGold(Long gold, long time) {
        setGold(gold, time);
    }

    public void applyGold(Long gold, long time) {
        setGold(gold, time);
    }

    /**
     * Adds a gold change from a round result made at the given time.
     */
    public void addGold(Long change, long time) {
        setGold((gold == null ? 0L : gold) + change, time);
    }

    /**
     * Sets the coin from a server update made at the given time, unless the coin held is newer.
     */
    public void setCoin(Long coin, long time) {
        if (time >= coinTime) {
            this.coin = coin;
            this.coinTime = time;
        }
    }

    public void setChips(Long chips, long time) {
        setCoin(chips, time);
    }

    public void updateCoin(Long coin, long time) {
        setCoin(coin, time);
    }

    public void updateCoins(Long coins, long time) {
        setCoin(coins, time);
    }

    public void applyCoin(Long coin, long time) {
        setCoin(coin, time);
    }

    public void addCoin(Long change, long time) {
        setCoin((coin == null ? 0L : coin) + change, time);
    }

    /**
     * Balance snapshots appended after each update, oldest first.
     */
    public List<BetAmount> getBalanceHistory() {
        return balanceHistory;
    }

    public List<BetAmount> getBetHistory() {
        return balanceHistory;
    }

    public List<BetAmount> getAmounts() {
        return balanceHistory;
    }

    public Integer getJar() {
        return jar;
    }

    public void setJar(Integer jar) {
        this.jar = jar;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Long getPoints() {
        return jar == null ? null : jar.longValue();
    }

    public Long getScore() {
        return getPoints();
    }

    public void setPoints(Long points) {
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
        return "UserProfile{userId=" + getUserId() + ", username=" + getUsername() + ", gold=" + gold + ", coin=" + coin
                + ", jar=" + jar + ", rank=" + rank + ", localAccount=" + localAccount
                + ", passwordAccount=" + passwordAccount + ", verified=" + verified + ", locked=" + locked + "}";
    }
}
