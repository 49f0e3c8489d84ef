/*
 * Five seat placements, declared as MAIN, TOP, BOTTOM, LEFT and RIGHT.
 */
package game.table.seating;

public enum SeatPosition {
    MAIN, TOP, BOTTOM, LEFT, RIGHT
}
