package game.app.core.player;

import game.app.core.cards.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * One player of a table as the game parsers read it from the server: who sits where, the money
 * held in the room's currency, the ready and owner flags, and the cards or score of a round.
 * Parsers fill only what their message carries; every other field keeps its default.
 */
public class PlayerData {
    /**
     * Boxed fields are null when the parsed message did not carry them. Primitives such as
     * timestamp and the waiting, winner and active flags default to 0 or false instead.
     */
    private Integer userId;
    private String uid;
    private String userExtId;
    private String name;
    private String displayName;
    private String avatar;
    private String platformId;
    private String regionId;
    private String location;
    private String role;
    private Integer seat;
    private Long money;
    private long timestamp;
    private Long moneyChange;
    private Integer level;
    private Long experience;
    private Integer vip;
    private Integer rank;
    private Integer status;
    private Integer score;
    private Boolean ready;
    private Boolean owner;
    private boolean waiting;
    private boolean winner;
    private boolean active;
    /**
     * Starts as an empty list, so getCards is never null unless setCards(null) is called.
     */
    private List<Card> cards = new ArrayList<>();

    public PlayerData() {
    }

    /**
     * A seat's result line as the Mau binh table builds it: the user, the change of money, the gold
     * and coin balances (null when not known), the money held, the server time and the name.
     */
    public PlayerData(int userId, Long moneyChange, Long gold, Long coins, Long money, long timestamp, String name) {
        // The gold and coins arguments are not stored; the only money this entry keeps is in
        // money.
        this.userId = userId;
        this.moneyChange = moneyChange;
        this.money = money;
        this.timestamp = timestamp;
        this.name = name;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * The id the game's events name this player by: the seat where the game seats players,
     * otherwise the user id.
     */
    public Integer getPlayerId() {
        // Checks for null rather than a positive value, so seat 0 is a valid id. Example: seat 2
        // with user 77 gives 2; no seat gives 77.
        return seat != null ? seat : userId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserExtId(String userExtId) {
        this.userExtId = userExtId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Stores the title as the display name, which getDisplayName returns.
     */
    public void setTitle(String title) {
        this.displayName = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Integer getSeat() {
        return seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    /**
     * The money held in the room's currency.
     */
    public Long getMoney() {
        return money;
    }

    public void setMoney(Long money) {
        this.money = money;
    }

    /**
     * getChips, getGold and getMoney all return the same field, which is in the room's currency
     * whatever the name says.
     */
    public Long getChips() {
        return money;
    }

    public Long getGold() {
        return money;
    }

    /**
     * Server time of the balance this entry carries.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public Long getMoneyChange() {
        return moneyChange;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Long getExperience() {
        return experience;
    }

    public void setExperience(Long experience) {
        this.experience = experience;
    }

    public Integer getVip() {
        return vip;
    }

    public void setVipLevel(Integer vip) {
        this.vip = vip;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The round score, which the result screens read as the player's result code.
     */
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Boolean getReady() {
        return ready;
    }

    /**
     * Null counts as not ready. getReady keeps the null, so a caller can tell "not sent" from
     * false.
     */
    public boolean isReady() {
        return ready != null && ready.booleanValue();
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public Boolean getOwner() {
        return owner;
    }

    /**
     * Null counts as not the owner. getOwner returns the raw value.
     */
    public boolean isOwner() {
        return owner != null && owner.booleanValue();
    }

    public void setOwner(Boolean owner) {
        this.owner = owner;
    }

    public boolean isWaiting() {
        return waiting;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    @Override
    public String toString() {
        return "PlayerData{userId=" + userId + ", uid=" + uid + ", userExtId=" + userExtId + ", name=" + name
                + ", seat=" + seat + ", money=" + money + ", level=" + level + ", vip=" + vip + ", rank=" + rank
                + ", status=" + status + ", role=" + role + ", platformId=" + platformId + ", regionId=" + regionId
                + ", location=" + location + ", score=" + score + ", ready=" + ready + ", owner=" + owner
                + ", waiting=" + waiting + ", winner=" + winner + ", active=" + active + ", cards=" + cards + "}";
    }
}
