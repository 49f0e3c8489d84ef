/*
 * Holds a card type and a card value as boxed Integers that start null and can only be set here;
 * toString prints both, showing "null" for any value never set.
 */
package game.cashout;

public class CashOutCardData {


    private Integer cardType;

    private Integer cardValue;


    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public void setCardValue(Integer cardValue) {
        this.cardValue = cardValue;
    }

    @Override
    public String toString() {
        return "CashOutCardData:" +

                "[cardtype =" + cardType + "]" +
                "[cardValue=" + cardValue + "]"
                ;
    }
}
