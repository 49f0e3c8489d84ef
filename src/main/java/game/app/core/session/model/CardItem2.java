package game.app.core.session.model;

/**
 * One cash-out record (a phone card redeemed for gold). The decoder fills it under the field names
 * of a player's stats, the screens read it under the cash-out names: name is the card's code (its
 * label), wins the status (2 delivered, 3 cancelled, else pending), losses the card type, avatar
 * the serial, draws the amount (its value), level the PIN and experience the time. Natural order:
 * newest first.
 */
public class CardItem2 implements Comparable<CardItem2> {
    private String id;
    private String code;
    private Integer status;
    private Integer cardType;
    private String serial;
    private Integer amount;
    private String pin;
    private Long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    /**
     * Each setter keeps the decoder's stats field name. If one is renamed, that cash-out field
     * stays null.
     */
    public void setName(String code) {
        this.code = code;
    }

    public Integer getStatus() {
        return status;
    }

    public void setWins(Integer status) {
        this.status = status;
    }

    public Integer getCardType() {
        return cardType;
    }

    public void setLosses(Integer cardType) {
        this.cardType = cardType;
    }

    public String getSerial() {
        return serial;
    }

    public void setAvatar(String serial) {
        this.serial = serial;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setDraws(Integer amount) {
        this.amount = amount;
    }

    public String getPin() {
        return pin;
    }

    /**
     * The PIN is kept as a String, as is the serial, so any leading zeros survive.
     */
    public void setLevel(String pin) {
        this.pin = pin;
    }

    public Long getTime() {
        return time;
    }

    /**
     * This is the time that compareTo orders by. Records sorted while it is still null throw
     * NullPointerException.
     */
    public void setExperience(Long time) {
        this.time = time;
    }

    /**
     * Newest first; throws NullPointerException if either time is null.
     */
    @Override
    public int compareTo(CardItem2 o) {
        // The arguments are reversed to put the newest first: 200 sorts before 100.
        return o.getTime().compareTo(getTime());
    }

    @Override
    public String toString() {
        return "CardItem2{id=" + id + ", code=" + code + ", status=" + status + ", cardType=" + cardType + ", serial=" + serial + ", amount=" + amount + ", pin=" + pin + ", time=" + time + "}";
    }
}
