/*
 * Mutable bean for the Sam game with three int values, each starting at 10, plus optionEnabled and
 * enabled flags that start false.
 */
package game.config;

public class SamConfig {

    /**
     * Because of these initializers, a getter returns 10 for any value whose setter has not been
     * called, never 0.
     */
    private int firstValue = 10;
    private int secondValue = 10;
    private int thirdValue = 10;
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

    public int getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }

    public int getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }

    public void setThirdValue(int thirdValue) {
        this.thirdValue = thirdValue;
    }

    public int getThirdValue() {
        return thirdValue;
    }
}
