/*
 * Eight placements of a message bubble relative to its anchor point.
 */
package game.result.ui;

public enum Alignment {
	TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT;
}
