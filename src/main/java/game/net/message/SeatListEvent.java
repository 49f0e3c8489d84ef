/*
 * Event carrying a list of pending items, which only the constructor sets; the no-arg form leaves
 * the list null.
 */
package game.net.message;

import game.app.core.data.model.PendingItem;
import game.app.core.event.GameEvent;

import java.util.List;

public class SeatListEvent implements GameEvent {

    List<PendingItem> seats;

    public SeatListEvent() {
    }

    public List<PendingItem> getSeats() {
        return seats;
    }

    public SeatListEvent(List<PendingItem> seats) {
        this.seats = seats;
    }

}
