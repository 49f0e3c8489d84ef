/*
 * Event wrapping the full room info, which the dispatcher uses to open the panel and apply its
 * initial state.
 */
package game.net.message;

public class TaiXiuGameInfoEvent extends TaiXiuEvent {
    TaiXiuRoomInfo info;

    public void setInfo(TaiXiuRoomInfo info) {
        this.info = info;
    }

    public TaiXiuRoomInfo getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return "TaiXiuGameInfo: " + info;
    }
}
