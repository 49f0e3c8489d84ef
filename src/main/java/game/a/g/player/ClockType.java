/*
 * Lists five clock kinds as plain constants with no attached data.
 */
package game.a.g.player;

public enum ClockType {
  Clock_2,
  Clock_3,
  Clock_6,
  Clock_9,
  Clock_10;
}
