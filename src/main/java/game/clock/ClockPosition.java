/*
 * Ten clock positions starting at twelve; five and seven have no constant, so ordinals are not
 * hours.
 */
package game.clock;

public enum ClockPosition {
	Clock_12,
	Clock_1,
	Clock_2,
	Clock_3,
	Clock_4,
	Clock_6,
	Clock_8,
	Clock_9,
	Clock_10,
	Clock_11;
}
