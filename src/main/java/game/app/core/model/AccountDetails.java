package game.app.core.model;

/**
 * What a seat shows of a player: login and display name, avatar, level, experience and the money
 * held. Built for the own user at login and for every player seated at a table.
 */
public class AccountDetails {
    /**
     * The login name is fixed at construction. The id stays 0 until setId is called.
     */
    private final String username;
    private int id;
    private String displayName;
    private String avatar;
    /**
     * These stats are boxed; a null one was not in the message that built this entry.
     */
    private Integer level;
    private Long experience;
    private Long chips;
    private Integer vip;
    private BetAmount balance;
    private Integer winCount;
    private Integer lossCount;

    public AccountDetails(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the value from setAvatar. It may be null, which UserProfile turns into an empty
     * path.
     */
    public String getAvatarId() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setExperience(Long experience) {
        this.experience = experience;
    }

    public void setChips(Long chips) {
        this.chips = chips;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    /**
     * The money held, as the last balance set or update left it.
     */
    public BetAmount getWallet() {
        return balance;
    }

    /**
     * Replaces the balance regardless of its time; updateBalance is the one that checks time.
     */
    public void setBalance(BetAmount balance) {
        this.balance = balance;
    }

    /**
     * Takes a balance from a server update unless the one held is newer.
     */
    public void updateBalance(BetAmount update) {
        // A tie in time takes the update, so the later of two same-time updates wins. Example:
        // held at 100, an update at 100 replaces it and one at 99 is ignored.
        if (balance == null || update.getTime() >= balance.getTime()) {
            balance = update;
        }
    }

    public Integer getWinCount() {
        return winCount;
    }

    public Integer getLossCount() {
        return lossCount;
    }

    @Override
    public String toString() {
        return "AccountDetails{username=" + username + ", displayName=" + displayName + ", level=" + level
                + ", experience=" + experience + ", chips=" + chips + ", vip=" + vip + ", balance=" + balance + "}";
    }
}
