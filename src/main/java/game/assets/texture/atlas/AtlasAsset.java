package game.assets.texture.atlas;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.utils.Array;

/**
 * The regions of one loaded atlas, looked up by name (and index). A name that the atlas does not
 * hold gives null.
 */
public class AtlasAsset {
	private final Array<AtlasRegion> regions = new Array<AtlasRegion>();

	/**
	 * Every entry of data must already hold its loaded texture.
	 */
	public AtlasAsset(AtlasData data, boolean cache) {
		Array<TextureAtlasData.Page> pages = data.data.getPages();
		for (TextureAtlasData.Region r : data.data.getRegions()) {
			// A region names its page object; that page's position among the pages picks the
			// matching entry, whose texture must already be set.
			Texture texture = data.entries().get(pages.indexOf(r.page, true)).texture;
			// A rotated region's size is stored unrotated, so width and height swap: 30 wide by 50
			// high, rotated, spans 50 by 30 on the page.
			AtlasRegion region = new AtlasRegion(texture, r.left, r.top, r.rotate ? r.height : r.width,
					r.rotate ? r.width : r.height);
			region.name = r.name;
			region.index = r.index;
			if (r.flip) {
				region.flip(false, true);
			}
			regions.add(region);
		}
	}

	/**
	 * Linear scan; the first region with this name wins, whatever its index.
	 */
	public AtlasRegion findRegion(String name) {
		for (int i = 0; i < regions.size; i++) {
			if (regions.get(i).name.equals(name)) {
				return regions.get(i);
			}
		}
		return null;
	}

	/**
	 * Both name and index must match; a region without an index (-1) never matches a positive
	 * index.
	 */
	public AtlasRegion findRegion(String name, int index) {
		for (int i = 0; i < regions.size; i++) {
			if (regions.get(i).name.equals(name) && regions.get(i).index == index) {
				return regions.get(i);
			}
		}
		return null;
	}

	public AtlasRegion getRegion(String name) {
		return findRegion(name);
	}

	public Array<AtlasRegion> getRegions() {
		return regions;
	}
}
