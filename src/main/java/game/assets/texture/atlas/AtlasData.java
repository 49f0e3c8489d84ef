package game.assets.texture.atlas;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.utils.Array;

/**
 * The parsed text of an atlas file: its pages (entries) and its regions, read with libGDX's own
 * atlas parser. Page images are looked up in root.
 */
public class AtlasData {
	final TextureAtlasData data;
	private final Array<AtlasEntry> entries = new Array<AtlasEntry>();

	public AtlasData(FileHandle file, FileHandle root, boolean flip, boolean cache) {
		// Entries are added in page order, and AtlasAsset relies on the entry at each page's
		// position belonging to that page.
		data = new TextureAtlasData(file, root, flip);
		for (TextureAtlasData.Page page : data.getPages()) {
			AtlasEntry entry = new AtlasEntry();
			entry.file = page.textureFile;
			entry.format = page.format;
			entry.genMipMaps = page.useMipMaps;
			entry.minFilter = page.minFilter;
			entry.magFilter = page.magFilter;
			// texture stays null here until the loader sets it.
			entries.add(entry);
		}
	}

	public Array<AtlasEntry> entries() {
		return entries;
	}
}
