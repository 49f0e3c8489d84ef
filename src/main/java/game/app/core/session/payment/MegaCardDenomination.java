/*
 * One card amount and how many are available. Both MegaCardConfig and the cash-out config
 * (CurrencyRecord) use this type.
 */
package game.app.core.session.payment;

/**
 * One cash-out denomination: the card amount and how many are available.
 */
public class MegaCardDenomination {
    /**
     * Both fields are ints, so an unset amount or quantity reads 0, and the setters accept any
     * value, negatives included.
     */
    private int amount;
    private int quantity;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "MegaCardDenomination{amount=" + amount + ", quantity=" + quantity + "}";
    }
}
