/*
 * Ten ranks whose values run from 0 to 9 in declaration order.
 */
package game.phom.model.card;

public enum CardRank {

    NHAT(0),

    NHI(1),

    BA(2),

    BET(3),

    U(4),

    U_KHAN(5),

    U_DEN(6),

    HOA(7),

    MOM(8),

    THUA(9);

    private int value;

    private CardRank(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Does a linear search over all constants by value, so fromValue(3) returns BET, while any
     * value outside 0 to 9 returns null.
     */
    public static final CardRank fromValue(int value) {
        for (CardRank param : CardRank.values()) {
            if (param.getValue() == value) {
                return param;
            }
        }

        return null;
    }

}
