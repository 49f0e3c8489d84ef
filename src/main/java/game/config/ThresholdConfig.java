/*
 * Holds two boxed Integer values, which stay null until their setters run, and an enabled flag
 * initialised to false.
 */
package game.config;

public class ThresholdConfig {
    private Integer firstValue;
    private Integer secondValue;
    private boolean enabled = false;
    public void setFirstValue(Integer firstValue) {
        this.firstValue = firstValue;
    }

    public void setSecondValue(Integer secondValue) {
        this.secondValue = secondValue;
    }

    @Override
    public String toString() {
        return "";
    }
}
