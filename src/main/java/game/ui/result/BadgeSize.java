/*
 * Plain width and height pair, stored per rank in ResultBadge.SIZES.
 */
package game.ui.result;

class BadgeSize {
	int width;
	int height;

	public BadgeSize() {
	}

	public BadgeSize(final int width, final int height) {
		this.width = width;
		this.height = height;
	}
}
