package game.poker.hand;

/**
 * Poker rank of a hand (a chi), weakest first; {@link HandComparator} orders hands by its value.
 */
public enum HandRank {

    HIGH_CARD(0),

    ONE_PAIR(1),

    TWO_PAIR(2),

    THREE_OF_A_KIND(3),

    STRAIGHT(4),

    FLUSH(5),

    FULL_HOUSE(6),

    FOUR_OF_A_KIND(7),

    STRAIGHT_FLUSH(8);

    /**
     * Equal to the declaration order; keep the two in step when adding a rank.
     */
    private final int value;

    HandRank(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
