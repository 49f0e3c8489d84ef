package game.app.core.session.model;

/**
 * The bonus block of the free-coin config: whether the like, the share and the rate reward were
 * claimed. The decoder fills them under the names amount, rate and active; the home screen reads
 * them as the first, second and third claim, the gifts panel by name. Null counts as unclaimed.
 */
public class BonusInfo {
    private Boolean likeClaimed;
    private Boolean shareClaimed;
    private Boolean rateClaimed;

    public Boolean getLikeClaimed() {
        return likeClaimed;
    }

    public Boolean isFirstClaimed() {
        return likeClaimed;
    }

    public void setAmount(Boolean likeClaimed) {
        this.likeClaimed = likeClaimed;
    }

    public Boolean getShareClaimed() {
        return shareClaimed;
    }

    public Boolean isSecondClaimed() {
        return shareClaimed;
    }

    public void setRate(Boolean shareClaimed) {
        this.shareClaimed = shareClaimed;
    }

    public Boolean getRateClaimed() {
        return rateClaimed;
    }

    public Boolean isThirdClaimed() {
        return rateClaimed;
    }

    public void setActive(Boolean rateClaimed) {
        this.rateClaimed = rateClaimed;
    }

    @Override
    public String toString() {
        return "BonusInfo{likeClaimed=" + likeClaimed + ", shareClaimed=" + shareClaimed + ", rateClaimed=" + rateClaimed + "}";
    }
}
