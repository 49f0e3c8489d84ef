package game.room.model;

/** Một chi bài của một ghế: các quân bài (chuỗi mã hoá như được gửi) và số điểm. */

public class CardGroup {
    /**
     * Boxed fields: a value never set stays null, not 0.
     */
    private Integer seat;
    /**
     * Kept as the encoded string it came in; nothing here parses it.
     */
    private String cards;
    private Integer points;

    public Integer getSeat() {
        return seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    @Override
    public String toString() {
        return "seat: " + seat + ", cards: " + cards + ", points: " + points;
    }
}
