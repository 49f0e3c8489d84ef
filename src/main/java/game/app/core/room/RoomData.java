package game.app.core.room;

import java.util.List;

/**
 * The daily gift: the current day, the reward of each day, whether today's was received and its
 * amount.
 */
public class RoomData {
    private Integer day;
    private List<Long> rewards;
    private Boolean received;
    private Long amount;

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public List<Long> getRewards() {
        return rewards;
    }

    public void setRewards(List<Long> rewards) {
        this.rewards = rewards;
    }

    public Boolean getReceived() {
        return received;
    }

    public void setReceived(Boolean received) {
        this.received = received;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "RoomData{day=" + day + ", rewards=" + rewards + ", received=" + received + ", amount=" + amount + "}";
    }
}
