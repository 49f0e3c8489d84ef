/*
 * Texture data that wraps a libGDX Pixmap with no format and no mipmaps, and keeps a public
 * reference to the pixmap. It reports itself as managed, so libGDX can rebuild the texture after
 * losing the context.
 */
package game.util;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

public class PixmapTexture extends PixmapTextureData {
    public Pixmap pixmap;
    public PixmapTexture(Pixmap pixmap) {
        super(pixmap, null, false, false);
        this.pixmap=pixmap;
    }

    @Override
    public boolean isManaged() {
        return true;
    }
}
