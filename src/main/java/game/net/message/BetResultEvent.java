/*
 * Event wrapping one BetResult, which the dispatcher passes to the panel and to the balance
 * update.
 */
package game.net.message;

public class BetResultEvent extends TaiXiuEvent {
    BetResult result;

    public BetResult getResult() {
        return result;
    }

    public void setResult(BetResult result) {
        this.result = result;
    }

}
