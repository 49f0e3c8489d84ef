/*
 * Boxed fields stay null until set; only time takes part in ordering, so sorting a list of entries
 * puts the latest record first whatever the other four fields hold.
 */
package game.app.client.data.room;

/**
 * One top-up history record: the card type, when, the amount, its status and a note. Sorted
 * newest first.
 */
public class RankEntry implements Comparable<RankEntry> {
    private Integer cardType;
    private Long time;
    private Integer amount;
    private Integer status;
    private String note;

    public Integer getCardType() {
        return cardType;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public int compareTo(RankEntry other) {
        // A null time counts as 0, so an entry without one sorts after every entry with a positive
        // time instead of throwing.
        long mine = time == null ? 0L : time.longValue();
        long theirs = other.time == null ? 0L : other.time.longValue();
        // The arguments are swapped to reverse the order: for this=100 and other=200,
        // Long.compare(200, 100) is 1, so 200 comes first; Long.compare also avoids the overflow a
        // subtraction could give.
        return Long.compare(theirs, mine);
    }

    @Override
    public String toString() {
        return "RankEntry{cardType=" + cardType + ", time=" + time + ", amount=" + amount + ", status=" + status + ", note=" + note + "}";
    }
}
