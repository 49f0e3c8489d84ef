package game.room.model;

/** Một khoản thắng/thua của một ghế trong kết quả ván Mậu binh. */

public class PotInfo {
    private Integer seat;
    /**
     * Boxed, so a missing seat or value stays null; unboxing it without a check throws.
     */
    private Integer value;

    public Integer getSeat() {
        return seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "seat: " + seat + ", value: " + value;
    }
}
