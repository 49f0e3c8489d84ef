/*
 * Event wrapping room info, which the dispatcher applies to the panel as the start of a new round.
 */
package game.net.message;

public class RoundEndEvent extends TaiXiuEvent {
    TaiXiuRoomInfo info;
    
    public void setInfo(TaiXiuRoomInfo info) {
        this.info = info;
    }

    public TaiXiuRoomInfo getInfo() {
        return info;
    }
}
