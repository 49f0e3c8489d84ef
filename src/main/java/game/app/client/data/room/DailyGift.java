package game.app.client.data.room;

import game.app.core.room.RoomData;

/**
 * The daily gift as the profile keeps it.
 */
public class DailyGift {
    /**
     * Null until set; toString then prints "null".
     */
    private RoomData gift;

    public RoomData getGift() {
        return gift;
    }

    public void setGift(RoomData gift) {
        this.gift = gift;
    }

    @Override
    public String toString() {
        return "DailyGift{gift=" + gift + "}";
    }
}
