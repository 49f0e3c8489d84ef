package game.state;

/**
 * A widget that shows one value (a score, a name) and can be emptied.
 */
public interface ValueDisplay {

	/**
	 * Empties the shown value; the widget itself decides what empty looks like.
	 */
	void clear();
}
