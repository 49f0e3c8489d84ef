package game.config;

/**
 * The odd/even table's durations in seconds, in the order of a round: firstValue the start
 * (the bowl shaking), secondValue the betting, thirdValue the stop-bet wait for the banker,
 * fourthValue the count to the next round; enabled offers "Chơi tiếp" when a round ends.
 * Boxed values stay null until set, so unboxing them throws NullPointerException.
 */
public class OeConfig {
    private Integer firstValue;
    private Integer secondValue;
    private Integer thirdValue;
    private Integer fourthValue;


    private boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(Integer firstValue) {
        this.firstValue = firstValue;
    }

    public Integer getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(Integer secondValue) {
        this.secondValue = secondValue;
    }

    public Integer getThirdValue() {
        return thirdValue;
    }

    public void setThirdValue(Integer thirdValue) {
        this.thirdValue = thirdValue;
    }

    public Integer getFourthValue() {
        return fourthValue;
    }

    public void setFourthValue(Integer fourthValue) {
        this.fourthValue = fourthValue;
    }

    @Override
    public String toString() {
        // Gives an empty string, so GameConfig.toString shows "oeConfig=" with nothing after it.
        return "";
    }
}
