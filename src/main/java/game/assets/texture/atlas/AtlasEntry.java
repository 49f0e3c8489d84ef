package game.assets.texture.atlas;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

/**
 * One page of an atlas file: the image it names and how that image is loaded. The loader sets
 * texture once the image has loaded.
 */
public class AtlasEntry {
	public FileHandle file;
	/**
	 * Null until the page image has loaded; AtlasAsset reads it when building regions.
	 */
	public Texture texture;
	public Format format;
	public boolean genMipMaps;
	public TextureFilter minFilter;
	public TextureFilter magFilter;
}
