/*
 * Orders hand groups narrowest first; the width difference is cut to an int, so widths 120.5 and
 * 120 tie.
 */
package game.hud.overlay;

import java.util.Comparator;

final class WidthAscComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareByWidth((HandGroup) o1, (HandGroup) o2);
	}

	public int compareByWidth(HandGroup o1, HandGroup o2) {
		return (int) (o1.getWidth() - o2.getWidth());
	}
}
