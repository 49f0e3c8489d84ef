package game.assets.texture.atlas;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A named region of an atlas page. index is the region's index in the atlas file, -1 when the
 * region has none.
 */
public class AtlasRegion extends TextureRegion {
	public String name;
	public int index;

	/**
	 * x and y are the region's top-left corner on the page, in pixels; name and index are set
	 * afterwards.
	 */
	public AtlasRegion(Texture texture, int x, int y, int width, int height) {
		super(texture, x, y, width, height);
	}
}
