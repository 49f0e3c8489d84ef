/*
 * Eight clock-face positions in clockwise order, without 1, 5, 7 or 11.
 */
package game.bacay.clock;

public enum ClockPosition {
    Clock_12,
    Clock_2,
    Clock_3,
    Clock_4,
    Clock_6,
    Clock_8,
    Clock_9,
    Clock_10
}
