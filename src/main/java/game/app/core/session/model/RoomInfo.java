/*
 * Holds the free-coin config that PlayerProfile stores through update(RoomInfo) and returns from
 * getDailyBonus. Each field has a plain getter and setter and is boxed, so anything the server
 * left out reads back as null, and a caller that unboxes a value must check it first. The gifts
 * panel reads the reward amounts, the used flags and the share text. The optional BonusInfo block
 * carries the like, share and rate claims.
 */
package game.app.core.session.model;

/**
 * The free-coin config: its own fields, what the gifts panel shows (whether a gift code or the
 * rate reward was used, the like, share and rate rewards, the link, title and description to
 * share) plus an optional bonus block.
 */
public class RoomInfo {
    /**
     * id through owner are the config's own fields. Nothing in this class ties them to the gift
     * fields further down.
     */
    private Integer id;
    private String name;
    private Long bet;
    private Integer capacity;
    private Boolean locked;
    private Integer playerCount;
    private Boolean started;
    /**
     * The setters take values as given, and no check keeps minBet at or below maxBet.
     */
    private Long maxBet;
    private Long minBet;
    private Long timestamp;
    private String owner;
    /**
     * Null when the config came without a bonus block. Its flags are boxed too and a null flag
     * counts as unclaimed, so a reader has to check both the block and the flag.
     */
    private BonusInfo bonusInfo;
    /**
     * Boxed, so a config that does not mention a gift code reads as null, not false.
     */
    private Boolean giftcodeUsed;
    /**
     * The like, share and rate rewards are Long values that the gifts panel shows. A missing
     * reward reads as null, not 0.
     */
    private Long likeReward;
    private Long shareReward;
    private Long rateReward;
    /**
     * This flag and the bonus block's rate claim are separate fields, and setting one leaves the
     * other unchanged.
     */
    private Boolean rateUsed;
    /**
     * The link, title and description are stored as separate strings, and nothing here builds one
     * from the others.
     */
    private String shareLink;
    private String shareTitle;
    private String shareDescription;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getBet() {
        return bet;
    }

    public void setBet(Long bet) {
        this.bet = bet;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public Integer getPlayerCount() {
        return playerCount;
    }

    public void setPlayerCount(Integer playerCount) {
        this.playerCount = playerCount;
    }

    public Boolean getStarted() {
        return started;
    }

    public void setStarted(Boolean started) {
        this.started = started;
    }

    public Long getMaxBet() {
        return maxBet;
    }

    public void setMaxBet(Long maxBet) {
        this.maxBet = maxBet;
    }

    public Long getMinBet() {
        return minBet;
    }

    public void setMinBet(Long minBet) {
        this.minBet = minBet;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public BonusInfo getBonusInfo() {
        return bonusInfo;
    }

    public void setBonusInfo(BonusInfo bonusInfo) {
        this.bonusInfo = bonusInfo;
    }

    public Boolean getGiftcodeUsed() {
        return giftcodeUsed;
    }

    public void setGiftcodeUsed(Boolean giftcodeUsed) {
        this.giftcodeUsed = giftcodeUsed;
    }

    public Long getLikeReward() {
        return likeReward;
    }

    public void setLikeReward(Long likeReward) {
        this.likeReward = likeReward;
    }

    public Long getShareReward() {
        return shareReward;
    }

    public void setShareReward(Long shareReward) {
        this.shareReward = shareReward;
    }

    public Long getRateReward() {
        return rateReward;
    }

    public void setRateReward(Long rateReward) {
        this.rateReward = rateReward;
    }

    public Boolean getRateUsed() {
        return rateUsed;
    }

    public void setRateUsed(Boolean rateUsed) {
        this.rateUsed = rateUsed;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    @Override
    public String toString() {
        // Prints every field. The bonus block goes through BonusInfo.toString, and any null field
        // prints as "null" through string concatenation.
        return "RoomInfo{id=" + id + ", name=" + name + ", bet=" + bet + ", capacity=" + capacity + ", locked=" + locked + ", playerCount=" + playerCount + ", started=" + started + ", maxBet=" + maxBet + ", minBet=" + minBet + ", timestamp=" + timestamp + ", owner=" + owner + ", bonusInfo=" + bonusInfo + ", giftcodeUsed=" + giftcodeUsed + ", likeReward=" + likeReward + ", shareReward=" + shareReward + ", rateReward=" + rateReward + ", rateUsed=" + rateUsed + ", shareLink=" + shareLink + ", shareTitle=" + shareTitle + ", shareDescription=" + shareDescription + "}";
    }
}
