/*
 * Mutable bean for the Phom game with five int values and two flags, optionEnabled and enabled.
 * Unlike TlmnConfig and LiengConfig, every value starts at 10. A config whose setters are never
 * called still yields 10 rather than 0, and both flags start false.
 */
package game.config;

public class PhomConfig {
    /**
     * The initializer of 10 applies to all five values, so changing one here changes what an unset
     * value reads.
     */
    private int firstValue = 10;
    private int secondValue = 10;

    private int thirdValue = 10;
    private int fourthValue = 10;

    private int fifthValue = 10;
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

    public int getThirdValue() {
        return thirdValue;
    }

    public void setThirdValue(int thirdValue) {
        this.thirdValue = thirdValue;
    }

    public int getFourthValue() {
        return fourthValue;
    }

    public void setFourthValue(int fourthValue) {
        this.fourthValue = fourthValue;
    }

    public int getFifthValue() {
        return fifthValue;
    }

    public void setFifthValue(int fifthValue) {
        this.fifthValue = fifthValue;
    }
}
