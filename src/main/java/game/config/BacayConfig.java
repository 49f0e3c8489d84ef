package game.config;

/**
 * Four delays plus an on/off flag; delays default to 0 and the flag to false.
 */
public class BacayConfig {
    private int firstDelay;
    private int secondDelay;
    private int thirdDelay;
    private int fourthDelay;

    private boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getFirstDelay() {
        return firstDelay;
    }

    public void setFirstDelay(int firstDelay) {
        this.firstDelay = firstDelay;
    }

    public int getSecondDelay() {
        return secondDelay;
    }

    public void setSecondDelay(int secondDelay) {
        this.secondDelay = secondDelay;
    }

    public int getThirdDelay() {
        return thirdDelay;
    }

    public void setThirdDelay(int thirdDelay) {
        this.thirdDelay = thirdDelay;
    }

    public int getFourthDelay() {
        return fourthDelay;
    }

    public void setFourthDelay(int fourthDelay) {
        this.fourthDelay = fourthDelay;
    }

    /**
     * The game interval a player must reach before the transfer and top-up extras show. The
     * config answer does not carry it, so it stays 0: no minimum.
     */
    private int minInterval;

    public int getMinInterval() {
        return minInterval;
    }

    @Override
    public String toString() {
        // Gives an empty string, so GameConfig.toString shows "bacayConfig=" with nothing after
        // it.
        return "";
    }
}
