package game.app.graphics.number;

/**
 * Makes the number actors that show amounts and counts.
 */
public interface ChipFactory {
	/**
	 * Each call gives a new actor that shows the value.
	 */
	ChipActor create(long value);
}
