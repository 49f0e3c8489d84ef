package game.lieng;

import game.app.core.player.PlayerData;

import java.util.Comparator;

class SeatOrderComparator implements Comparator {

    final LiengTable table;

    SeatOrderComparator(final LiengTable paramIncomingLien) {
        table = paramIncomingLien;
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        return this.compareSeats((PlayerData) o1, (PlayerData) o2);
    }

    // Players without a seat number sort first.
    public int compareSeats(final PlayerData firstSeat, final PlayerData secondSeat) {
        int ret;
        // A null seat sorts first, and two unseated players compare equal.
        if (firstSeat.getSeat() == null) {
            ret = secondSeat.getSeat() == null ? 0 : -1;
        } else if (secondSeat.getSeat() == null) {
            ret = 1;
        } else {
            // Plain subtraction; seat numbers are expected to be small, so the difference cannot
            // overflow.
            ret = firstSeat.getSeat() - secondSeat.getSeat();
        }

        return ret;
    }
}
