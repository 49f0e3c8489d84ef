package game.core.oddeven.model.data;

/**
 * One chip placed on one area: the area and the chip size.
 */
public class BetHeader {
	private BetType2 type;
	private Bet2 chip;

	public BetType2 getType() {
		return type;
	}

	public void setType(BetType2 type) {
		this.type = type;
	}

	public Bet2 getChip() {
		return chip;
	}

	public void setChip(Bet2 chip) {
		this.chip = chip;
	}

	@Override
	public String toString() {
		// Prints as area, "x", chip, e.g. EVENxX5. A part that is unset prints as null.
		return type + "x" + chip;
	}
}
