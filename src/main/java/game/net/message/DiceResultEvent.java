/*
 * Event wrapping one DiceResult, handled by the dispatcher's roll branch.
 */
package game.net.message;

public class DiceResultEvent extends TaiXiuEvent {
    DiceResult info;

    public void setInfo(DiceResult info) {
        this.info = info;
    }

    public DiceResult getInfo() {
        return info;
    }

}
