/*
 * Mutable holder for one serial string, which stays null until setSerial is called.
 */
package game.cashout;

public class CardSerialData {
    private String serial;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
