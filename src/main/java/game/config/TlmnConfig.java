/*
 * Mutable bean for the Tlmn game with two int values and the optionEnabled and enabled flags. The
 * values have no initializers, so they read 0 until set, unlike PhomConfig and SamConfig, whose
 * values start at 10.
 */
package game.config;

public class TlmnConfig {

    private int firstValue;
    private int secondValue;
    private boolean optionEnabled = false;
    private boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isOptionEnabled() {
        return optionEnabled;
    }

    public void setOptionEnabled(boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
    }

    public int getFirstValue() {
        return firstValue;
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
}
