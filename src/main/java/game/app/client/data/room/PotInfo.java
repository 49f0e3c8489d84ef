package game.app.client.data.room;

import java.util.List;

/**
 * The seat section of the top-up config's result: a total and its seats.
 */
public class PotInfo {
    /**
     * Boxed and null until set.
     */
    private Long total;
    private List<SeatPlayer> seatPlayers;

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    /**
     * The list is stored as given. There is no getter, so only toString reads it.
     */
    public void setSeatPlayers(List<SeatPlayer> seatPlayers) {
        this.seatPlayers = seatPlayers;
    }

    @Override
    public String toString() {
        return "PotInfo{total=" + total + ", seatPlayers=" + seatPlayers + "}";
    }
}
