/*
 * Mutable bean for the Lieng table holding two int values, which read 0 until set, and an enabled
 * flag that starts false.
 */
package game.config;

public class LiengConfig {
    private int firstValue;
    private int secondValue;

    private boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getFirstValue() {
        return secondValue;
    }

    public void setFirstValue(int secondValue) {
        this.secondValue = secondValue;
    }

    public int getSecondValue() {
        return firstValue;
    }

    public void setSecondValue(int firstValue) {
        this.firstValue = firstValue;
    }

    @Override
    public String toString() {
        return "";
    }
}
