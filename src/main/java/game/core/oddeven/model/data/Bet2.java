package game.core.oddeven.model.data;

/**
 * The four chip sizes, ids 1 to 4; a chip is worth its value times the table's base bet.
 */
public enum Bet2 {
	/**
	 * Ids run 1 to 4 in declaration order. Values are multiples of the base bet, so an X10 chip at
	 * a base bet of 100 is worth 1000.
	 */
	X1(1, 1), X5(2, 5), X10(3, 10), X50(4, 50);

	private final int index;
	private final int value;

	Bet2(int index, int value) {
		this.index = index;
		this.value = value;
	}

	/**
	 * The 1-based id, which also picks the chip's texture.
	 */
	public int getIndex() {
		return index;
	}

	public int getValue() {
		return value;
	}

	/**
	 * @return the chip with this id, or null for an unknown id
	 */
	public static Bet2 fromId(int id) {
		for (Bet2 bet : values()) {
			if (bet.index == id) {
				return bet;
			}
		}
		return null;
	}

	/**
	 * @return the chip worth this many base bets, or null when no chip is
	 */
	public static Bet2 fromChipCount(int value) {
		for (Bet2 bet : values()) {
			// The lookup is by value, not by id: 50 gives X50, and 2 gives null.
			if (bet.value == value) {
				return bet;
			}
		}
		return null;
	}
}
