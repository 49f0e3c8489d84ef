/*
 * Orders hand groups widest first; width differences under one unit are cut to 0 and count as a
 * tie.
 */
package game.hud.overlay;

import java.util.Comparator;

final class WidthDescComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareByWidth((HandGroup) o1, (HandGroup) o2);
	}

	public int compareByWidth(HandGroup o1, HandGroup o2) {
		return (int) (o2.getWidth() - o1.getWidth());
	}
}
