package game.app.core.room;

import java.util.List;

/**
 * The daily gift: the current day, the reward of each day, whether today's was received, its
 * amount and the text shown under the days. The reward dialog reads the day as the selected
 * index (counted from 0) and the rewards as the amounts.
 */
public class RoomData {
    private Integer day;
    private List<Long> rewards;
    private Boolean received;
    private Long amount;
    private String message;

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setRewards(List<Long> rewards) {
        this.rewards = rewards;
    }

    public void setReceived(Boolean received) {
        this.received = received;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    /**
     * Returns the day as given, so the server must send it counted from 0: day 0 selects the first
     * reward.
     */
    public Integer getSelectedIndex() {
        return day;
    }

    /**
     * The stored list itself, not a copy, so changes made through it show in this object.
     */
    public List<Long> getAmounts() {
        return rewards;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "RoomData{day=" + day + ", rewards=" + rewards + ", received=" + received + ", amount=" + amount + ", message=" + message + "}";
    }
}
