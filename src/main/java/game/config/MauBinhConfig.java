/*
 * Holds two int values for the MauBinh game, each paired with its own flag; the ints read 0 and
 * the flags false until set. Both values and the second flag have setters, while the first flag
 * can only be read here.
 */
package game.config;

public class MauBinhConfig {

    private int firstValue;

    private int secondValue;

    private boolean firstEnabled = false;
    private boolean secondEnabled = false;

    public int getFirstValue() {
        return firstValue;
    }

    public void setSecondEnabled(boolean secondEnabled) {
        this.secondEnabled = secondEnabled;
    }

    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }

    public int getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }

    public boolean isFirstEnabled() {
        return firstEnabled;
    }

    public boolean isSecondEnabled() {
        return secondEnabled;
    }
}
