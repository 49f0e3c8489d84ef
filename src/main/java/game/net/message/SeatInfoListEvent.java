/*
 * Event carrying a list of seat infos; it implements GameEvent directly rather than extending
 * CommonServerEvent, and the no-arg constructor leaves the list null.
 */
package game.net.message;

import game.app.core.data.model.PlayerSeatInfo;
import game.app.core.event.GameEvent;

import java.util.List;

public class SeatInfoListEvent implements GameEvent {

    List<PlayerSeatInfo> seatInfos;

    public SeatInfoListEvent() {
    }

    public SeatInfoListEvent(List<PlayerSeatInfo> seatInfos) {
        this.seatInfos = seatInfos;
    }

    public List<PlayerSeatInfo> getSeatInfos() {
        return seatInfos;
    }

}
