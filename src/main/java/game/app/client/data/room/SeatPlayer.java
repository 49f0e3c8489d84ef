/*
 * A boxed seat number and a player name, both null until set; PotInfo's toString prints each entry
 * through the toString below.
 */
package game.app.client.data.room;

/**
 * One seat entry of the top-up config's result section.
 */
public class SeatPlayer {
    /**
     * Integer rather than int, so an entry without a seat reads as null instead of 0.
     */
    private Integer seat;
    private String playerName;

    public Integer getSeat() {
        return seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    @Override
    public String toString() {
        return "SeatPlayer{seat=" + seat + ", playerName=" + playerName + "}";
    }
}
