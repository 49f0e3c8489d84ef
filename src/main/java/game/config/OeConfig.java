package game.config;

/**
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
