package game.app.core.session.model;

/**
 * The bonus block of the free-coin config.
 */
public class BonusInfo {
    private Long amount;
    private Integer rate;
    private Boolean active;

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        return "BonusInfo{amount=" + amount + ", rate=" + rate + ", active=" + active + "}";
    }
}
