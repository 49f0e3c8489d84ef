/*
 * Receives either the loaded Pixmap or the Throwable that stopped the load.
 */
package game.image.loader;

import com.badlogic.gdx.graphics.Pixmap;

public interface ImageCallback  {

	void onLoaded(Pixmap pixmap);

	void onFailed(Throwable exToCatch);
}
