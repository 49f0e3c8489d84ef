/*
 * Names five seat positions, with MAIN first at ordinal zero.
 */
package game.room.model2;

public enum Seat {
	MAIN,
	TOP,
	BOTTOM,
	LEFT,
	RIGHT;
}
