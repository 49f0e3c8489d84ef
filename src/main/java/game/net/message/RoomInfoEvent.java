/*
 * Event carrying room data; toString delegates to that data, so it throws NullPointerException
 * while roomData is unset.
 */
package game.net.message;

import game.app.core.room.RoomData;

public class RoomInfoEvent extends CommonServerEvent {

    private RoomData roomData;
    
    public void setRoomData(RoomData roomData) {
        this.roomData = roomData;
    }
    
    public RoomData getRoomData() {
        return roomData;
    }
    
    @Override
    public String toString() {
        return roomData.toString();
    }
}
