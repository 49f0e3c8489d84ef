/*
 * Callbacks for a card opening and closing.
 */
package game.result.ui;

public interface CardListener {
	void onOpen();

	void onClose();
}
