/*
 * Orders PlayerData by seat number for sorting, putting players without a seat first.
 */
package game.bacay.table;

import game.app.core.player.PlayerData;
import java.util.Comparator;

class SeatComparator implements Comparator {
    final BacayGameScreen owner;

    SeatComparator(final BacayGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public int compare(final Object left, final Object right) {
        return compareSeats((PlayerData) left, (PlayerData) right);
    }

    public int compareSeats(final PlayerData a, final PlayerData b) {
        // Seats 2 and 5 give -3, so seat 2 sorts first; a null seat on the left always yields -1.
        return a.getSeat() == null ? -1 : b.getSeat() == null ? 1 : a.getSeat() - b.getSeat();
    }
}
