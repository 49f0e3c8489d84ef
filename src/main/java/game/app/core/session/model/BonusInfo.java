package game.app.core.session.model;

/**
 * The bonus block of the free-coin config: whether the like, the share and the rate reward were
 * claimed. The decoder fills them under the names amount, rate and active; the home screen and
 * the gifts panel read them by name. Null counts as unclaimed.
 */
public class BonusInfo {
    private Boolean likeClaimed;
    private Boolean shareClaimed;
    private Boolean rateClaimed;

    public Boolean getLikeClaimed() {
        return likeClaimed;
    }

    /**
     * The decoder fills the like flag under the name amount, so the setter keeps that name.
     */
    public void setAmount(Boolean likeClaimed) {
        this.likeClaimed = likeClaimed;
    }

    public Boolean getShareClaimed() {
        return shareClaimed;
    }

    /**
     * The decoder fills the share flag under the name rate.
     */
    public void setRate(Boolean shareClaimed) {
        this.shareClaimed = shareClaimed;
    }

    public Boolean getRateClaimed() {
        return rateClaimed;
    }

    /**
     * The decoder fills the rate flag under the name active.
     */
    public void setActive(Boolean rateClaimed) {
        this.rateClaimed = rateClaimed;
    }

    @Override
    public String toString() {
        return "BonusInfo{likeClaimed=" + likeClaimed + ", shareClaimed=" + shareClaimed + ", rateClaimed=" + rateClaimed + "}";
    }
}
