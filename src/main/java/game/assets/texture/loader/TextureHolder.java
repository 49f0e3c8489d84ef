/*
 * Carries one file's prepared data and reuse texture between loader phases.
 */
package game.assets.texture.loader;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

public class TextureHolder {
    String fileName;

    TextureData textureData;

    Texture texture;
}
