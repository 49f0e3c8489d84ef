package game.client.table.model.bet;

/**
 * A chip of the odd/even table, by the amount it stands for in units of the table's bet.
 */
public enum ChipValue {
	X1(1);

	private final int value;

	ChipValue(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
