/*
 * Event carrying the settings of a joined room, fixed at construction; it also implements
 * MatchEndTask without adding any method for it.
 */
package game.net.message;

import game.app.core.data.MatchEndTask;

public class RoomJoinedEvent extends CommonServerEvent implements MatchEndTask {
    private final RoomSettings roomState;

    public RoomJoinedEvent(RoomSettings roomState) {
        this.roomState = roomState;
    }

    public RoomSettings getRoomState() {
        return roomState;
    }

    @Override
    public String toString() {
        return "RoomJoinedEvent";
    }
}
