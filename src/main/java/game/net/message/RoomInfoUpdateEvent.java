/*
 * Event wrapping room info, which the dispatcher applies to the panel as a partial update.
 */
package game.net.message;

public class RoomInfoUpdateEvent extends TaiXiuEvent {
    TaiXiuRoomInfo info;
    public TaiXiuRoomInfo getInfo() {
        return info;
    }

    public void setInfo(TaiXiuRoomInfo info) {
        this.info = info;
    }
}
