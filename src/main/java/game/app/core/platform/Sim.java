package game.app.core.platform;

/**
 * The device's SIM card; the operator name picks the carrier's top-up cards.
 */
public class Sim {
    /**
     * Null until the host sets it.
     */
    private String operator;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
