/*
 * Interface for an item that reports its size and adds itself to a Table.
 */
package game.ui.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public interface Sizeable {

	float getWidth();

	float getHeight();

	void addTo(Table table);
}
